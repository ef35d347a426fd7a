package android.support.v4.app;

/** Stand-in for the support library's FragmentManager: hands on to the platform FragmentManager. */
public class FragmentManager {
    private final android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public int getBackStackEntryCount() {
        return fragmentManager.getBackStackEntryCount();
    }

    public void popBackStack() {
        fragmentManager.popBackStack();
    }
}
