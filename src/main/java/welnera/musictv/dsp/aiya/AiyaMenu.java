/*
 * Loads menu entries from a JSON array stored in the app assets and keeps them in one list.
 * readMenu fills the list, keeping each object's name and path strings and skipping any other key,
 * and getMenuList returns that same list, which stays empty until a read succeeds.
 */
package welnera.musictv.dsp.aiya;

import android.content.Context;
import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AiyaMenu {
    private Context context;

    /**
     * Returned directly by getMenuList, so callers see each later clear and refill.
     */
    private ArrayList<MenuBean> data;

    public AiyaMenu(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    public void readMenu(String mMenuName) {
        try (JsonReader reader = new JsonReader(new InputStreamReader(context.getAssets().open(mMenuName)))) {
            reader.beginArray();
            // Cleared only after the opening bracket is read, so a missing asset keeps the earlier
            // entries.
            data.clear();
            while (reader.hasNext()) {
                MenuBean bean = new MenuBean();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (name.equals("name")) {
                        bean.name = reader.nextString();
                    } else if (name.equals("path")) {
                        bean.path = reader.nextString();
                    } else {
                        reader.skipValue();
                    }
                }
                data.add(bean);
                reader.endObject();
            }
            reader.endArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public class MenuBean {
        public String name;
        public int id;
        public String path;
        public String show;
    }

    public ArrayList<MenuBean> getMenuList() {
        return data;
    }
}
