package androidx.lifecycle.viewmodel.savedstate;

/**
 * Holder class for resource identifiers which can be used when implementing {@link
 * androidx.lifecycle.ViewModelStoreOwner} or {@link
 * androidx.savedstate.SavedStateRegistryOwner} on Views.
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
     * androidx.savedstate.SavedStateRegistryOwner} detection implemented by {@link
     * androidx.savedstate.ViewTreeSavedStateRegistryOwner}.
     */
    @SuppressWarnings("JavadocReference")
    public static final int view_tree_saved_state_registry_owner = 0x7f0101fa;

    /**
     * The {@code android:tag} that can be set on a {@code View} to overwrite the automatic {@link
     * androidx.lifecycle.ViewModelStoreOwner} detection implemented by {@link
     * androidx.lifecycle.ViewTreeViewModelStoreOwner}.
     */
    public static final int view_tree_view_model_store_owner = 0x7f0101fb;
  }
}
