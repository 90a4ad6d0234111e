/*
 * Generic page of results parsed by Gson, holding the items plus total, limit and offset, all kept
 * as strings. Helpers turn those strings into ints so callers can read the total and decide
 * whether another page exists.
 */
package welnera.musictv.request.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.utils.Utils;

public class DataItemList<T>{
    @SerializedName(value = "items")
    protected List<T> items;
    @SerializedName(value = "total")
    private String total;
    @SerializedName(value = "limit")
    private String limit;
    @SerializedName(value = "offset")
    private String offset;

    public DataItemList(List<T> items, String total, String limit, String offset) {
        this.items = items;
        this.total = total;
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Starts with an empty list so a page built this way never holds null items.
     */
    public DataItemList() {
        items = new ArrayList<>();
    }

    /**
     * A null list yields a new empty list on each call, so items added to that result are not
     * stored.
     */
    public List<T> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Any parse failure, including a null or non-numeric total, yields 0.
     */
    public int getTotalValue(){
        try{
            return Integer.parseInt(total);
        }catch (Exception e){
            return 0;
        }
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    /**
     * True while the next page would start before total. For offset 0, limit 20 and total 45 this
     * is 20 < 45, which is true; at offset 40 it is 60 < 45, which is false.
     */
    public boolean canLoadMore() {
        return Utils.convertStringToInt(offset) + Utils.convertStringToInt(limit) < Utils.convertStringToInt(total);
    }
}
