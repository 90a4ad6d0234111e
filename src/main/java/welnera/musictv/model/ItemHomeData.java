/*
 * Represents one row of the home list, tagged by type as a record, a title or a group of accounts.
 * Each setter stores its value and also sets type to match, so the last setter called decides how
 * the row is read.
 */
package welnera.musictv.model;

import androidx.annotation.StringRes;

import java.util.Collections;
import java.util.List;

import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;

public class ItemHomeData {
    /**
     * type starts as RECORD, so the no-argument constructor yields a record row whose record is
     * null.
     */
    public static final int RECORD = 0;
    public static final int TITLE = 200;
    public static final int ACCOUNT = 300;

    private Record record;
    private List<Account> accounts;
    private int titleIDs;
    private String title;
    private int type = RECORD;

    public ItemHomeData() {
    }

    /**
     * Shuffles the caller's list in place, then sets type to TITLE and then to ACCOUNT. Because
     * setAccounts runs last, the row ends as ACCOUNT while still keeping titleIDs.
     */
    public ItemHomeData(List<Account> accounts, int titleIDs) {
        Collections.shuffle(accounts);
        setTitleIDs(titleIDs);
        setAccounts(accounts);
    }

    public ItemHomeData(Record record) {
        setRecord(record);
    }

    public ItemHomeData(@StringRes int id) {
        setTitleIDs(id);
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    private void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
        this.type = ACCOUNT;
    }

    public int getTitleIDs() {
        return titleIDs;
    }

    private void setTitleIDs(int titleIDs) {
        this.titleIDs = titleIDs;
        this.type = TITLE;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        this.type = TITLE;
    }

    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
        this.type = RECORD;
    }

    public int getType() {
        return type;
    }

    /**
     * Overrides the tag the setters chose without touching any stored value.
     */
    public void setType(int type) {
        this.type = type;
    }
}
