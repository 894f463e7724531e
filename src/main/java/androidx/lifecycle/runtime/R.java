package androidx.lifecycle.runtime;

/**
 * Holder class for resource identifiers which can be used when implementing {@link
 * androidx.lifecycle.LifecycleOwner} on Views.
 */
public final class R {

  private R() {
    // this is a holder class to keep various resources
  }

  /** Identifiers for resources which can be set via {@code android:tag} */
  public static final class id {

    private id() {
      // this is a holder class to keep view resources
    }

    /**
     * The {@code android:tag} that can be set on a {@code View} to overwrite the automatic {@link
     * androidx.lifecycle.LifecycleOwner} detection implemented by {@link
     * androidx.lifecycle.ViewTreeLifecycleOwner}.
     */
    @SuppressWarnings("JavadocReference")
    public static final int view_tree_lifecycle_owner = 0x7f0101f9;
  }
}
