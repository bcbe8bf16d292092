/*
 * An empty Fragment subclass for the app's fragments to extend.
 */
package bridetix.technology.rru.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
