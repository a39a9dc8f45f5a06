// Stand-in for the billing library's purchase details (not the real library).
package d.c.a.a.a;

public class i {
}
