/*
 * Groups a key, value, type, count and extra text as public mutable fields, which the constructor
 * copies from its arguments.
 */
package app.model;

public class Record {
    public String key;
    public String value;
    public String type;
    public int count;
    public String extra;

    public Record(String key, String value, String type, int count, String extra) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.count = count;
        this.extra = extra;
    }
}
