/*
 * Holds one item's id, title, body text, image link and target link as public mutable fields,
 * which the constructor sets.
 */
package app.model;

public class Detail {
    public int id;
    public String title;
    public String details;
    public String imageLink;

    public String targetLink;

    public Detail(int id, String title, String details, String imageLink, String targetLink) {
        this.id = id;
        this.title = title;
        this.details = details;
        this.imageLink = imageLink;
        this.targetLink = targetLink;
    }
}
