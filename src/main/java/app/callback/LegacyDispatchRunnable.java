package app.callback;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.g1_2;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;

import analytics.AnalyticsCollector;
import analytics.EventDispatch;
import analytics.EventListener;

import checks.NullChecks;

import com.google.net.cronet.okhttptransport.CronetInterceptor;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CastActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VodActivity;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;
import com.ixtevex.android.tv.ui.custom.CustomSeekView;
import com.ixtevex.android.tv.ui.custom.CustomTypeView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import config.LiveLauncher;
import config.SiteConfig;

import data.Records;

import databinding.CastControlBinding;

import dialogs.DialogRunnable;
import dialogs.ListDialog;
import dialogs.RestorePositionTask;
import dialogs.SelectPositionTask;
import dialogs.SiteDialog;

import fragments.HomeCallback;

import media.ProgressivePeriod;

import recreate.CallbacksRemoval;
import recreate.Recreator;
import recreate.TokenRelease;

import settings.Setting;

import source.MediaPeriodImpl;
import source.PeriodSource;

import spherical.SurfaceHost;

import tasks.PostedCall;

import widget.FocusTask;

import java.util.List;
import java.util.Objects;

/**
 * Same scheme as DispatchRunnable, with its own kind numbers. Any kind not listed falls through to
 * the SiteDialog scroll at the end.
 */
public final class LegacyDispatchRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public LegacyDispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int which = this.kind;
        boolean failed = false;
        switch (which) {
            case 0: {
                ActivityTask.process((ActivityTask)this.target);
                return;
            }
            case 1: {
                ((Toolbar)this.target).c();
                return;
            }
            case 2: {
                ((g1_2)this.target).a();
                return;
            }
            case 3: {
                Activity activity = (Activity)this.target;
                // Finishing activities are not recreated.
                if (activity.isFinishing()) return;
                Class<?> threadClass = Recreator.activityThreadClass;
                // API 28 and up uses plain recreate().
                if (Build.VERSION.SDK_INT >= 28) {
                    activity.recreate();
                    return;
                }
                // Falls back to recreate() when a needed relaunch method or both stop methods are
                // missing.
                if (!(!Recreator.needsRelaunchCall() || Recreator.relaunchMethod != null) || Recreator.stopMethod == null && Recreator.stopLegacyMethod == null) {
                    failed = true;
                } else {
                    try {
                        Object token = Recreator.tokenField.get(activity);
                        if (token != null) {
                            Object thread = Recreator.mainThreadField.get(activity);
                            if (thread != null) {
                                Application application = activity.getApplication();
                                Recreator.LifecycleCheck lifecycleCheck = new Recreator.LifecycleCheck(activity);
                                // Lifecycle check registered before the relaunch. Removal is
                                // posted in finally, so it happens even when invoke throws.
                                application.registerActivityLifecycleCallbacks(lifecycleCheck);
                                Handler handler = Recreator.mainHandler;
                                handler.post(new TokenRelease(lifecycleCheck, token));
                                try {
                                    if (Recreator.needsRelaunchCall()) {
                                        // The argument list must match the reflected method. A
                                        // mismatch throws, is caught below and ends in recreate().
                                        Recreator.relaunchMethod.invoke(thread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                }
                                finally {
                                    handler.post(new CallbacksRemoval(application, lifecycleCheck));
                                }
                            } else {
                                failed = true;
                            }
                        } else {
                            failed = true;
                        }
                    }
                    catch (Throwable throwable) {
                        // Any reflective failure falls back to recreate().
                        failed = true;
                    }
                }
                if (failed) {
                    activity.recreate();
                    return;
                }
                return;
            }
            case 4: {
                androidx.lifecycle.m_2 owner = (androidx.lifecycle.m_2)this.target;
                androidx.lifecycle.m_2.b_2 shared = androidx.lifecycle.m_2.i;
                NullChecks.checkParameter(owner, "this$0");
                // ON_PAUSE is sent when b reaches 0. ON_STOP follows only when a is 0 and the
                // pause was already sent.
                if (owner.b == 0) {
                    owner.c = true;
                    owner.f.f(androidx.lifecycle.g.a_2.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    owner.f.f(androidx.lifecycle.g.a_2.ON_STOP);
                    owner.d = true;
                    return;
                }
                return;
            }
            case 5: {
                AnalyticsCollector collector = (AnalyticsCollector)this.target;
                EventListener.EventTime eventTime = collector.createEventTime();
                // Event 1028 is sent before listeners are released, so they still receive it.
                collector.sendEvent(eventTime, 1028, new EventDispatch(eventTime, 1));
                collector.listeners.release();
                return;
            }
            case 6: {
                ((PeriodSource.Callback)(MediaPeriodImpl.Wrapper)this.target).onChanged();
                return;
            }
            case 7: {
                androidx.media3.exoplayer.rtsp.f_2.b((androidx.media3.exoplayer.rtsp.f_2)this.target);
                return;
            }
            case 8: {
                ((HandlerThread)this.target).quit();
                return;
            }
            case 9: {
                SsMediaSource ssMediaSource = (SsMediaSource)this.target;
                int ssCode = SsMediaSource.P;
                ssMediaSource.A();
                return;
            }
            case 10: {
                ((ProgressivePeriod)this.target).lengthKnown = true;
                return;
            }
            case 11: {
                SurfaceHost surfaceHost = (SurfaceHost)this.target;
                Surface surface = surfaceHost.surface;
                // Listeners hear of the release only if a surface existed. Both fields are nulled,
                // so a second run does nothing.
                if (surface != null) {
                    for (SurfaceHost.Listener listener : surfaceHost.listeners) {
                        listener.onSurfaceReleased();
                    }
                }
                SurfaceTexture surfaceTexture = surfaceHost.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                surfaceHost.surfaceTexture = null;
                surfaceHost.surface = null;
                return;
            }
            case 12: {
                android.support.v4.media.a_2.D(this.target);
                NullChecks.checkParameter(null, "this$0");
                throw null;
            }
            case 13: {
                androidx.room.d_2 client = (androidx.room.d_2)this.target;
                NullChecks.checkParameter(client, "this$0");
                try {
                    androidx.room.b_2 service = client.f;
                    if (service != null) {
                        // Registers nothing when f is null. d is stored before the observer is
                        // added, and a null observer throws.
                        client.d = service.b(client.g, client.a);
                        androidx.room.c_2 tracker = client.b;
                        androidx.room.c_2.c_3 observer = client.e;
                        if (observer != null) {
                            tracker.a(observer);
                            return;
                        }
                        NullChecks.throwUninitialized("observer");
                        throw null;
                    }
                    return;
                }
                catch (RemoteException remoteException) {
                    // A RemoteException is logged and swallowed.
                    Log.w((String)"ROOM", (String)"Cannot register multi-instance invalidation callback", (Throwable)remoteException);
                    return;
                }
            }
            case 14: {
                PostedCall postedCall = (PostedCall)this.target;
                NullChecks.checkParameter(postedCall, "this$0");
                postedCall.action.execute();
                return;
            }
            case 15: {
                ((com.google.android.material.timepicker.c_2)this.target).j();
                return;
            }
            case 16: {
                CronetInterceptor.b((CronetInterceptor)this.target);
                return;
            }
            case 17: {
                LiveLauncher launcher = (LiveLauncher)this.target;
                Objects.requireNonNull(launcher);
                // boot_live is set false before LiveActivity launches from the application
                // context.
                Setting.put("boot_live", Boolean.FALSE);
                LiveActivity.launch(App.instance);
                return;
            }
            case 18: {
                Records.saveAll((List)this.target);
                return;
            }
            case 19: {
                CastActivity castActivity = (CastActivity)this.target;
                com.bumptech.glide.e_2.d(((CastControlBinding)castActivity.binding.control).image);
                // Controls hide 800 ms later.
                App.post(castActivity.hideRunnable, 800L);
                return;
            }
            case 20: {
                HomeActivity homeActivity = ((HomeCallback)this.target).activity;
                int homeCode = HomeActivity.CODE;
                ((ProgressLayout)homeActivity.getContentFragment().binding.progress).showState(1);
                return;
            }
            case 21: {
                int videoCode = Video1Activity.CODE;
                ((LinearLayout)this.target).setVisibility(8);
                return;
            }
            case 22: {
                ((VodActivity)this.target).locked = false;
                return;
            }
            case 23: {
                FocusTask focusTask = (FocusTask)this.target;
                focusTask.list.select(focusTask.position);
                return;
            }
            case 24: {
                CustomSeekView customSeekView = (CustomSeekView)this.target;
                int seekCode = CustomSeekView.CODE;
                customSeekView.refresh();
                return;
            }
            case 25: {
                ((CustomTypeView)this.target).locked = false;
                return;
            }
            case 26: {
                ListDialog listDialog = (ListDialog)this.target;
                // Scrolls only a non-empty list, then posts a follow-up task 50 ms later.
                if (listDialog.adapter.size() > 0) {
                    listDialog.recycler.l0(0);
                    listDialog.recycler.postDelayed(new DialogRunnable(listDialog, 1), 50L);
                    return;
                }
                return;
            }
            case 27: {
                SelectPositionTask selectTask = (SelectPositionTask)this.target;
                selectTask.binding.recycler.l0(selectTask.item.position);
                return;
            }
            case 28: {
                RestorePositionTask restoreTask = (RestorePositionTask)this.target;
                ((CustomRecyclerView)restoreTask.binding.recycler).l0(restoreTask.item.position);
                return;
            }
        }
        ((CustomRecyclerView)((SiteDialog)this.target).binding.recycler).l0(SiteConfig.Holder.INSTANCE.getSites().indexOf(SiteConfig.Holder.INSTANCE.getCurrent()));
    }
}
