/*
 * Handles broadcasts from local notifications. One action opens the drama carried in the intent;
 * the other logs an event and dismisses a notification by tag and id. The receiver registers
 * itself at runtime on the context from ContextProvider, and the registered flag makes repeated
 * register or unregister calls no-ops. register returns this so calls can be chained. openDrama
 * converts the Drama payload into the RecordsBean that NewDramaDetailActivity.start takes, using a
 * one-item RxJava chain.
 */
package com.quavafen.template.lpush;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.template.EventTracker;
import com.quavafen.template.StringDecoder;
import com.quavafen.template.bean.NewDramaTabDramaBean;
import com.quavafen.template.module.newuser.bean.DramaConfigBean;
import com.quavafen.template.pangrowth.drama.NewDramaDetailActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class LocalNotificationReceiver extends BroadcastReceiver {
    
    // Action常量
    public static final String ACTION_DRAMA_NOTIFY = StringDecoder.decode("");
    /**
     * Both constants go into the filter and are compared in onReceive, so senders must use exactly
     * these strings for a broadcast to be delivered and handled.
     */
    public static final String ACTION_CANCEL_NOTIFICATION = StringDecoder.decode("");  // 取消通知
    
    /**
     * The flag is per instance. A second instance registers on its own and also receives every
     * matching broadcast.
     */
    private boolean registered = false;

    /**
     * 打开短剧播放页面
     * @param context 上下文
     * @param drama 短剧数据
     */
    @SuppressLint("CheckResult")
    private void openDrama(Context context, DramaConfigBean.Drama drama) {
        // No scheduler is set, so mapping and opening the screen run synchronously inside
        // onReceive on the delivering thread. Observable.just rejects a null drama, which is why
        // onReceive checks for null first.
        Observable.just(drama)
            .map(new Function<DramaConfigBean.Drama, NewDramaTabDramaBean.RecordsBean>() {
                @Override
                public NewDramaTabDramaBean.RecordsBean apply(DramaConfigBean.Drama drama) {
                    // 将 DramaConfigBean.Drama 映射为 NewDramaTabDramaBean.RecordsBean
                    NewDramaTabDramaBean.RecordsBean bean = new NewDramaTabDramaBean.RecordsBean();
                    // Only these eight fields are copied; every other RecordsBean field keeps its
                    // default. Note that getDramaType feeds setType.
                    bean.setSourceId(drama.getSourceId());
                    bean.setNewSourceId(drama.getNewSourceId());
                    bean.setTitle(drama.getTitle());
                    bean.setCoverImage(drama.getCoverImage());
                    bean.setStatus(drama.getStatus());
                    bean.setTotal(drama.getTotal());
                    bean.setSourceFrom(drama.getSourceFrom());
                    bean.setType(drama.getDramaType());
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println(StringDecoder.decode(""));
                    }
                    return bean;
                }
            })
            .subscribe(new Consumer<NewDramaTabDramaBean.RecordsBean>() {
                public void openDetail(NewDramaTabDramaBean.RecordsBean dramaBean) throws Exception {
                    // 调用 NewDramaDetailActivity.start() 打开短剧
                    NewDramaDetailActivity.start(
                        context,
                        dramaBean,
                        -1,
                        StringDecoder.decode("")
                    );
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println(StringDecoder.decode(""));
                    }
                }

                @Override
                public void accept(NewDramaTabDramaBean.RecordsBean dramaBean) throws Exception {
                    // subscribe gets no error consumer, so an exception thrown while opening the
                    // detail screen goes to RxJava's global error handler as
                    // OnErrorNotImplementedException.
                    openDetail(dramaBean);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println(StringDecoder.decode(""));
                    }
                }
            });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    
    /**
     * 注册广播接收器
     */
    public LocalNotificationReceiver register() {
        Context context = ContextProvider.getInstance().getContext();
        // Skipping when already registered keeps a single registration, so one unregister call
        // fully detaches the receiver.
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_DRAMA_NOTIFY);
            filter.addAction(ACTION_CANCEL_NOTIFICATION);
            
            // From Android 13 an explicit export flag is accepted, and RECEIVER_NOT_EXPORTED keeps
            // other apps' broadcasts out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                // Not exported below Android 13 either: only holders of this app's signature permission reach it
                context.registerReceiver(this, filter,
                        context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
            // The flag is set only after registerReceiver returns, so a registration that throws
            // leaves it false.
            registered = true;
            
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return this;
    }
    
    /**
     * 取消注册广播接收器
     */
    public void unregister() {
        if (registered) {
            Context context = ContextProvider.getInstance().getContext();
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The flag prevents that for calls made through this instance.
            context.unregisterReceiver(this);
            registered = false;
            
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every delivered broadcast is reported to the PushAutoTrackHelper analytics hook before
        // its action is examined.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        
        if (ACTION_DRAMA_NOTIFY.equals(action)) {
            // 短剧推送通知触发
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The id defaults to -1 when the extra is absent, and this branch does not use it to
            // dismiss anything.
            int notificationId = intent.getIntExtra(StringDecoder.decode(""), -1);
            // The extra is read twice, once for the null test and once for the cast. A
            // Serializable of another type throws ClassCastException.
            if (intent.getSerializableExtra(StringDecoder.decode("")) != null) {
                openDrama(context,
                        (DramaConfigBean.Drama) intent.getSerializableExtra(StringDecoder.decode("")));
            }
        }
        if (ACTION_CANCEL_NOTIFICATION.equals(action)) {
            // 取消通知
            StringDecoder.decode("");
            StringDecoder.decode("");
            
            // The event is logged before cancelling, so it is recorded even if the cancel step
            // then fails.
            EventTracker.logEvent(StringDecoder.decode(""),
                    StringDecoder.decode(""), null, 3, null);
            
            // If the extra is absent, the id is -1, and cancel targets tag plus -1, which removes
            // nothing unless such a notification was posted.
            int notificationId = intent.getIntExtra(StringDecoder.decode(""), -1);
            NotificationManager notificationManager = (NotificationManager) 
                    context.getSystemService(StringDecoder.decode(""));
            // cancel matches both tag and id, so the notification must have been posted with this
            // same tag. A null service result would throw NullPointerException here.
            notificationManager.cancel(StringDecoder.decode(""), notificationId);
            
        }
        for (int i = 0; i < 10; i++) {}
    }
}
