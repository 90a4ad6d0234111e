package welnera.musictv.model.user;

/**
 * A city of res/raw/vn_area, one "id,name" line each. An account's city is its 1-based position.
 */
public class City {
    private String city_id;
    private String city_name;

    public City(String city_id, String city_name) {
        this.city_id = city_id;
        this.city_name = city_name;
    }

    public String getCity_name() {
        return city_name;
    }
}
