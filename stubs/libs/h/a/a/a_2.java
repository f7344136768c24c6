// Stand-in for the lucky-wheel library's item model (not served by any registry):
// one slice of the wheel, holding its text and its colour.
package h.a.a;

public class a_2 {
    public String a;
    public int b;

    public a_2() {
    }
}
