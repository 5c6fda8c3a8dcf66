/*
 * Issues the two message requests, a paged list by status and a read-state change, and forwards
 * each decoded response to the attached view. Both chains run through the shared schedulers
 * transformer and the view's bindToLife, and only results reaching onSuccess are passed on.
 */
package com.torlaza.power.messenger.mvp.message;

import android.content.Context;

import com.torlaza.power.messenger.base.BaseObserver;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.ChangeMessage;
import com.torlaza.power.messenger.bean.Message;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.net.RxSchedulers;

public class MessagePrenenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {
    private Context mContext;

    public MessagePrenenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getMessageByStatus(String token, String page, String pageSize, String status) {
        // The arguments go to the list API unchanged and in the same order; the result goes to
        // showMessageResult.
        NetWork.getMessageListApi()
                .messageListApi(token, page, pageSize, status)
                .compose(RxSchedulers.<Message>applySchedulers())
                .compose(mView.<Message>bindToLife())
                .subscribe(new BaseObserver<Message>(mContext) {
                    @Override
                    public void onSuccess(Message message) {
                        mView.showMessageResult(message);
                    }
                });

    }

    @Override
    public void changeMessageState(String token, String id) {
        // Used by the list screen after its dialog and by the detail screen when a page finishes;
        // each view handles showChangeResult in its own way.
        NetWork.getChangeMessageStateApi()
                .changeMessageStatusApi(token, id)
                .compose(RxSchedulers.<ChangeMessage>applySchedulers())
                .compose(mView.<ChangeMessage>bindToLife())
                .subscribe(new BaseObserver<ChangeMessage>(mContext) {
                    @Override
                    public void onSuccess(ChangeMessage message) {
                        mView.showChangeResult(message);
                    }
                });
    }
}
