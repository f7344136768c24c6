// Stand-in for the lucky-wheel library's item model (not served by any registry):
// one slice of the wheel, holding its text and its colour.
package rubikstudio.library.model;

public class LuckyItem {
    /**
     * Lacks the library's secondaryText and icon fields.
     */
    public String topText;
    public int color;

    public LuckyItem() {
    }
}
