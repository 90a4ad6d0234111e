/*
 * Parses a news feed reply: a status code, records nested under "record" then "data", and a list
 * of account suggestions; it travels as a Parcelable. isSuccess counts status 1 as success.
 * getRecords returns the nested list only after RecordData.getItems has shuffled it in place.
 */
package welnera.musictv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.model.DataItemList;

public class NewsFeedResponse implements Parcelable {

    @SerializedName("status")
    private int status;
    @SerializedName("record")
    private RecordData records;
    @SerializedName("suggestions")
    private Suggestions suggestions;

    /**
     * Reads status and then the two nested objects, each with its own class loader, in the order
     * writeToParcel writes them.
     */
    protected NewsFeedResponse(Parcel in) {
        status = in.readInt();
        records = in.readParcelable(RecordData.class.getClassLoader());
        suggestions = in.readParcelable(Suggestions.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status);
        parcel.writeParcelable(records, i);
        parcel.writeParcelable(suggestions, i);
    }

    public static final Creator<NewsFeedResponse> CREATOR = new Creator<NewsFeedResponse>() {
        @Override
        public NewsFeedResponse createFromParcel(Parcel in) {
            return new NewsFeedResponse(in);
        }

        @Override
        public NewsFeedResponse[] newArray(int size) {
            return new NewsFeedResponse[size];
        }
    };

    /**
     * Only a status of exactly 1 counts as success; 0 or any other code returns false.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    /**
     * Goes through RecordData.getItems, so each call reorders the stored list and returns that
     * same list object.
     */
    public List<Record> getRecords() {
        return records.getItems();
    }


    public Suggestions getSuggestions() {
        return suggestions;
    }


    /**
     * Parses the suggestions object as a DataItemList typed to Account.
     */
    public static class Suggestions extends DataItemList<Account> implements Parcelable {
        public Suggestions() {
        }

        protected Suggestions(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }

        public static final Creator<Suggestions> CREATOR = new Creator<Suggestions>() {
            @Override
            public Suggestions createFromParcel(Parcel in) {
                return new Suggestions(in);
            }

            @Override
            public Suggestions[] newArray(int size) {
                return new Suggestions[size];
            }
        };
    }

    /**
     * Wraps the list found under the "data" key inside the reply's "record" object.
     */
    public static class RecordData implements Parcelable {
        @SerializedName("data")
        private List<Record> records;

        public RecordData() {

        }

        protected RecordData(Parcel in) {
            records = in.createTypedArrayList(Record.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeTypedList(records);
        }

        public static final Creator<RecordData> CREATOR = new Creator<RecordData>() {
            @Override
            public RecordData createFromParcel(Parcel in) {
                return new RecordData(in);
            }

            @Override
            public RecordData[] newArray(int size) {
                return new RecordData[size];
            }
        };

        /**
         * Collections.shuffle reorders the stored list itself before returning it. Records A, B, C
         * may come back as C, A, B and stay in that order until the next call shuffles again.
         */
        public List<Record> getItems() {
            Collections.shuffle(records);
            return records;
        }
    }
}
