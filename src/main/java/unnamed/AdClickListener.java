/*
 * No-argument callback an adapter invokes when its ad is clicked.
 */
package unnamed;

public interface AdClickListener {

    void onAdClick();
}
