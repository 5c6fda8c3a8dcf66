/*
 * Defines the message screens' contract: the presenter fetches a page of messages by status or
 * marks one read, and the view receives each result.
 */
package com.torlaza.power.messenger.mvp.message;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.ChangeMessage;
import com.torlaza.power.messenger.bean.Message;

public interface MessageContract {
    interface View extends BaseContract.BaseView {
        void showMessageResult(Message message);

        void showChangeResult(ChangeMessage message);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * All arguments are strings; page starts at 1 and status is the tab position, 0 for unread
         * and 1 for read, as MessageActivity sends them.
         */
        void getMessageByStatus(String token, String page, String pageSize, String status);

        void changeMessageState(String token, String id);
    }
}
