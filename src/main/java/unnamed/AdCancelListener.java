package unnamed;

/**
 * Handed in by the caller through {@link AdAdapter#setOnCancelAdListener(AdCancelListener)}.
 */
public interface AdCancelListener {
}
