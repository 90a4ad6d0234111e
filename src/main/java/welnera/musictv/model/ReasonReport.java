package welnera.musictv.model;

/**
 * A report reason read from res/raw/reason_report, one "id:reason" line each.
 */
public class ReasonReport {
    private String id;
    private String reason;

    public ReasonReport(String id, String reason) {
        this.id = id;
        this.reason = reason;
    }
}
