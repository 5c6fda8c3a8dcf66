/*
 * Declares the two sides of the user info screen. The presenter sends a profile update, a police
 * list request and a police binding by code, and the view receives each matching result object.
 */
package com.torlaza.power.messenger.mvp.personal;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.BindPolice;
import com.torlaza.power.messenger.bean.Police;
import com.torlaza.power.messenger.bean.UserInfo;

public interface UserInfoContract {
    interface View extends BaseContract.BaseView{
        void showUpdateUserInfoResult(UserInfo userInfo);

        void showPoliceList(Police police);

        void showBindResult(BindPolice bindPolice);
    }

    interface Presenter extends BaseContract.BasePresenter<UserInfoContract.View>{
        /**
         * Every field is a string, birth and sex included, and the presenter forwards them in this
         * order.
         */
        void update(String authorization,String name,String birth,String nation,String address,String cardNumber,String sex,String remark);
        void getPoliceList(String auth);
        void bindPolice(String auth,String code);
    }
}
