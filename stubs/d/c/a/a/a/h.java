// Stand-in for the billing library's subscription details (not the real library): i = trial, l = intro period, f + e = price.
package d.c.a.a.a;

public class h {
    public boolean i;
    public boolean l;
    public String f;
    public String e;
}
