// Stand-in for cn.frank.lib's BaseFragment, which no registry here serves. Written from its
// callers: it inflates getChildViewLayoutRes(), binds the view with ButterKnife, hands the context
// on as mContext, calls initData, and keeps the lazy-load flags that lazyLoad() reads.
package cn.frank.lib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    /** The view is made and bound. */
    protected boolean isInit;
    /** The page is the one the user sees. */
    protected boolean isVisible;
    /** lazyLoad has done its loading. */
    protected boolean isLoad;
    private Unbinder unbinder;

    protected abstract int getChildViewLayoutRes();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getChildViewLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
        isInit = true;
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        isInit = false;
        isLoad = false;
    }
}
