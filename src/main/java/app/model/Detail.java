package app.model;

/**
 * Plain holder with public fields; the constructor takes all five values in declaration order.
 */
public class Detail {
    public int code;
   public  String label;
   public String hint;
   public String note;

    public String summary;

    public Detail(int code, String label, String hint, String note, String summary) {
        this.code = code;
        this.label = label;
        this.hint = hint;
        this.note = note;
        this.summary = summary;
    }
}
