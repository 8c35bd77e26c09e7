/*
 * Stand-in for the dialog library the app uses (not served by any registry): the callback an
 * activity implements to hear which button of a dialog was tapped.
 */
package b.a.a.a.a;

public interface d_2 {
    /** Positive button of the dialog with this request code. */
    void a(int requestCode);

    /** Negative button. */
    void b(int requestCode);

    /** Neutral button. */
    void c(int requestCode);
}
