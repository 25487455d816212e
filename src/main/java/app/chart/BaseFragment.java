/*
 * Base fragment that drives two helpers from the fragment lifecycle and gives subclasses shared UI
 * and network utilities. The ViewLifecycleHelper in presenter is created with this fragment as its
 * host. Its event bus registration runs from onStart to onStop, its tracking from onResume to
 * onPause, and its resources are released in onDestroy. The optional NetworkBannerController in
 * helper registers its receivers only while the fragment is resumed. createView inflates the
 * layout once and reuses it afterwards, onActivityCreated requires an Activity_base host before
 * the initFragment hook runs, and requestAccount fetches the current account and stores it as the
 * application user.
 */
package app.chart;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetMyAccountRequest;
import com.bratarel.licai.fep.message.protocol.GetMyAccountResponse;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.model.UserP2P;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import app.session.SessionManager;

import app.holder.ExtrasHolder;
import app.holder.ParamsHolder;
import app.network.ApiClient;
import app.network.SessionRequest;
import app.ui.listener.NetworkBannerController;
import app.ui.listener.ViewLifecycleHelper;
import app.util.Prefs;

import app.network.ResponseHeadersListener;
import com.google.gson.Gson;
import org.greenrobot.eventbus.Subscribe;

public class BaseFragment extends Fragment implements ViewLifecycleHelper.LifecycleHost {
  /**
   * Host activity, cast once in onActivityCreated and null before that, which is why showDialog
   * checks it.
   */
  public Activity_base activity;
  /**
   * Layout cached across view recreations, so createView inflates only on its first call;
   * findViewByIdSafe and showTitle treat null as meaning no view has been created yet.
   */
  public View rootView;
  /**
   * ButterKnife binding made together with rootView and released only in onDestroy, matching the
   * cached rootView outliving single view creations.
   */
  public Unbinder unbinder;
  /**
   * Stays null unless a subclass calls initHelper; onResume and onPause then skip receiver
   * registration.
   */
  public NetworkBannerController helper;
  /**
   * Created at construction with this fragment as its host and then driven by the lifecycle
   * callbacks below.
   */
  public ViewLifecycleHelper presenter = new ViewLifecycleHelper(this);

  public void initHelper(View view) {
    helper = NetworkBannerController.create(view.getContext(), view);
  }

  /**
   * Prepares the header's left side: the text action is made visible and wired to close the host,
   * and the left icon is hidden so only the text shows.
   */
  public void setupTitleBar(View view) {
    ImageView ivLeft = (ImageView) view.findViewById(R.id.iv_header_left);
    TextView tvLeft = (TextView) view.findViewById(R.id.tv_left_action);
    if (tvLeft != null) {
      if (tvLeft.getVisibility() != View.VISIBLE) {
        tvLeft.setVisibility(View.VISIBLE);
      }
      tvLeft.setOnClickListener(v -> {
        // The click finishes the host activity, and is skipped when the fragment is detached or
        // the host is already destroyed or finishing.
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
          getActivity().finish();
        }
      });
    }
    if (ivLeft != null) {
      ivLeft.setVisibility(View.GONE);
    }
  }

  public boolean isActivityUnavailable() {
    // && binds tighter than ||, so isDestroyed is checked only on API 17 and above; on API 16 an
    // attached activity that is not finishing counts as available.
    return getActivity() == null || getActivity().isFinishing() || Build.VERSION.SDK_INT >= 17 && getActivity().isDestroyed();
  }

  /**
   * Hook run at the end of onActivityCreated, after the activity field has been set.
   */
  public void initFragment(Bundle savedInstanceState) {
  }

  @Override
  public boolean isAlive() {
    return false;
  }

  @Override
  public Context getContext() {
    // Returns the host activity, so the result is null whenever the fragment is detached.
    return getActivity();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A host that is not an Activity_base fails with IllegalArgumentException before activity or
    // initFragment are touched.
    if (!(getActivity() instanceof Activity_base)) {
      throw new IllegalArgumentException("Need attach activity_base inheriented class");
    }
    activity = (Activity_base) getActivity();
    initFragment(savedInstanceState);
  }

  @Override
  public boolean restoreState(Bundle savedInstanceState) {
    return false;
  }

  @Override
  public void onDestroy() {
    // The presenter is released first, then the ButterKnife binding; Unbinder.EMPTY is skipped and
    // the field is cleared, so a second pass unbinds nothing.
    presenter.releaseResources();
    if (unbinder != null && unbinder != Unbinder.EMPTY) unbinder.unbind();
    unbinder = null;
    super.onDestroy();
  }

  /**
   * Sticky subscription: the last posted ExtrasHolder is also delivered at registration and is
   * passed unchanged to the presenter.
   */
  @Subscribe(sticky = true)
  public void onEvent(ExtrasHolder holder) {
    presenter.onEvent(holder);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Tracking and receiver registration are paired, so helper receives broadcasts only between
    // onResume and onPause.
    presenter.onPauseTracking();
    if (helper != null) helper.unregisterReceivers();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onResumeTracking();
    if (helper != null) helper.registerReceivers();
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.registerEventBus();
  }

  @Override
  public void onStop() {
    // Unregistering happens before super.onStop, the reverse of onStart, which registers after
    // super.
    presenter.unregisterEventBus();
    super.onStop();
  }

  /**
   * Inflates resId, binds views and calls onViewReady only the first time. Later calls return the
   * cached rootView after detaching it from its old parent, because a view that still has a parent
   * cannot be added to a new container.
   */
  public View createView(int resId, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      // attachToRoot is false because the fragment manager adds the returned view itself.
      rootView = inflater.inflate(resId, container, false);
      unbinder = ButterKnife.bind(this, rootView);
      onViewReady();
    } else {
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
    }
    return rootView;
  }

  @Subscribe(sticky = true)
  public void onEvent(ParamsHolder holder) {
    presenter.onEvent(holder);
  }

  public void onRelease() {
  }

  /**
   * Hook called once per inflation of rootView, after ButterKnife has bound the views.
   */
  public void onViewReady() {
  }

  public boolean handleKeyDown(int keyCode, KeyEvent event) {
    // Key handling is delegated to the presenter, and its result is returned unchanged.
    return presenter.onKeyDown(keyCode, event);
  }

  public String getTitle() {
    // The default is no title, and subclasses override this to supply one.
    return null;
  }

  public void showTitle(String title) {
    // Does nothing before the view exists or when the layout has no tv_title_main; otherwise it
    // sets the text and makes the view visible.
    if (rootView != null) {
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title_main);
      if (tvTitle != null) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
      }
    }

  }

  /**
   * Works on the given view rather than rootView. The text button is hidden and the icon goes on
   * the ImageButton, falling back to a plain ImageView; when neither exists, only the hiding takes
   * effect.
   */
  public void setTitleRightButton(View target, int iconResId, View.OnClickListener listener) {
    Button textAction = (Button) target.findViewById(R.id.btn_header_right);
    ImageButton iconAction = (ImageButton) target.findViewById(R.id.ibtn_header_right);
    if (textAction != null) {
      textAction.setVisibility(View.GONE);
    }
    if (iconAction != null) {
      iconAction.setVisibility(View.VISIBLE);
      iconAction.setImageResource(iconResId);
      iconAction.setOnClickListener(listener);
    } else {
      ImageView ivRight = (ImageView) target.findViewById(R.id.iv_header_right);
      if (ivRight != null) {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(iconResId);
        ivRight.setOnClickListener(listener);
      }
    }
  }

  public View findViewByIdSafe(int id) {
    // Returns null both before createView has run and for ids missing from the layout.
    return rootView != null ? rootView.findViewById(id) : null;
  }

  public void showDialog(String mTitle, String message, String ok, boolean cancelable, int style, boolean cancelableOutside, View.OnClickListener... listeners) {
    // Dropped silently before onActivityCreated; the remaining parameters of showDialogWithType
    // are fixed to the null and 1.0f values shown.
    if (activity != null) {
      activity.showDialogWithType(mTitle, message, ok, null, 1.0f, cancelable, null, style, cancelableOutside, listeners);
    }
  }

  /**
   * Plain holder that pairs a target class with its argument bundle; the setters store references
   * without checks.
   */
  public static class FragmentArgs {
    public Class<?> target;
    public Bundle arguments;

    public void setTargetClass(Class<?> clazz) {
      target = clazz;
    }

    public Class<?> getTargetClass() {
      return target;
    }

    public Bundle getArguments() {
      return arguments;
    }

    public void setArguments(Bundle arguments) {
      this.arguments = arguments;
    }
  }

  /**
   * Fetches the account with the session id held when this is called. A caller-supplied
   * succCallback replaces the default handler, so listener.onSuccess is then never called; errors
   * still reach listener.onFailure.
   */
  public void requestAccount(boolean store, ResponseHeadersListener succCallback, SessionManager.LoginListener listener) {
    RequestSupport requestSupport = new GetMyAccountRequest();
    // The static session id is read once, so a login that happens later does not change this
    // request.
    requestSupport.setSessionId(P2PLoginResponse.sSessionId);
    ApiClient client = ApiClient.getInstance(getActivity());
    // Without a caller-supplied callback, store the fetched account as the current user
    ResponseHeadersListener<GetMyAccountResponse> success =
      succCallback == null ?
        (response, properties) -> {
          // A response that fails the check goes to listener.onFailure, while a response that
          // passes builds a UserP2P from the response.
          if (ApiClient.checkResponse(getActivity(), response, null, false)) {
            UserP2P user = new UserP2P();
            user.updateData(response);
            // The new user replaces the application-wide one before listener.onSuccess runs, so
            // the listener already sees it.
            ZKBCApplication.getInstance().setUser(user);
            if (store) {
              // With store set, the user is also written as Gson().toJson(user) under the "userData" key.
              Prefs.putStringPref("", "userData", new Gson().toJson(user));
            }
            if (listener != null) {
              listener.onSuccess();
            }
          } else {
            if (listener != null) {
              listener.onFailure(getContext());
            }
          }
        }
        : succCallback;
    // Network-level errors bypass the success handler and reach LoginErrorListener, which uses
    // this fragment's context.
    SessionRequest sessionRequest =
      new SessionRequest(1,
        GetMyAccountResponse.class, requestSupport,
        success,
        new LoginErrorListener(this, listener));
    client.enqueue(this, sessionRequest);
  }
}
