package welnera.musictv.model.user;

/**
 * A report reason in the single-choice report list; checked marks the chosen one.
 */
public class Report {
    private String message;
    private boolean checked;

    public Report(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
