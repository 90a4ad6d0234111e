/*
 * Holds a list of records and a list of accounts for one home feed page. It is filled through the
 * setters rather than from JSON, and is passed as a Parcelable with records written before
 * accounts. The getters swap a null field for a fresh empty list, while the setters store whatever
 * they are given, including null.
 */
package welnera.musictv.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;

public class HomeFeedPagerData implements Parcelable {
    private List<Record> records;
    private List<Account> accounts;

    public HomeFeedPagerData() {
        records = new ArrayList<>();
        accounts = new ArrayList<>();
    }

    /**
     * Reads records first and then accounts, matching the order writeToParcel uses.
     */
    protected HomeFeedPagerData(Parcel in) {
        records = in.createTypedArrayList(Record.CREATOR);
        accounts = in.createTypedArrayList(Account.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeFeedPagerData> CREATOR = new Creator<HomeFeedPagerData>() {
        @Override
        public HomeFeedPagerData createFromParcel(Parcel in) {
            return new HomeFeedPagerData(in);
        }

        @Override
        public HomeFeedPagerData[] newArray(int size) {
            return new HomeFeedPagerData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(records);
        parcel.writeTypedList(accounts);
    }

    public List<Record> getRecords() {
        return records == null ? new ArrayList<Record>() : records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public List<Account> getAccounts() {
        return accounts == null ? new ArrayList<Account>() : accounts;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

}
