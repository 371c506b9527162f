package app.ui.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import app.databinding.FragmentHomeBinding;
import base.BaseFragment;

/**
 * The poster home (home UIs 0 to 2): a blurb line over the rows of the current site. The rows
 * show a progress spinner until the home is loaded.
 */
public class HomeFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    public FragmentHomeBinding binding;
    public ArrayObjectAdapter rowAdapter;
    public boolean initialized;

    @Override
    public ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return binding = FragmentHomeBinding.inflate(inflater, container);
    }

    @Override
    public void initView() {
        rowAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        binding.recycler.setAdapter(new ItemBridgeAdapter(rowAdapter));
        binding.progress.setState(2);
    }

    public HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }

    public void setBlurb(String blurb) {
        binding.blurb.setText(blurb);
    }
}
