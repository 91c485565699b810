/*
 * Holds final references to the 21 views of one layout that carry ids. They are eleven text views,
 * five linear layouts, an AppCompatButton, two ConstraintLayout sections, a ShapeImageView and an
 * ImageView. The concrete subclass finds each view and passes it to the constructor, and this
 * class only stores them. The root view has no field here, so code that needs it goes through
 * getRoot().
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnovex.geshi.widget.ShapeImageView;

public abstract class FragmentMeBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnAbout;
    @NonNull
    public final TextView btnAgreement;
    @NonNull
    public final TextView btnAudio;
    @NonNull
    public final LinearLayout btnContact;
    @NonNull
    public final AppCompatButton btnJoinVip;
    @NonNull
    public final TextView btnPraise;
    @NonNull
    public final TextView btnPrivacy;
    @NonNull
    public final LinearLayout btnShare;
    @NonNull
    public final TextView btnVideo;
    @NonNull
    public final ConstraintLayout clUser;
    @NonNull
    public final ConstraintLayout clVip;
    @NonNull
    public final ShapeImageView ivHead;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final LinearLayout llIcpInfo;
    @NonNull
    public final LinearLayout llMenu;
    @NonNull
    public final LinearLayout llPlaceholder;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tvIcpInfo;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvVip;

    /**
     * Parameters follow field-name order, not layout order, so the subclass must pass each view in
     * the matching position. Swapping two views of the same type would still compile but put the
     * wrong view in a field. _localFieldCount is the number of observed fields, and the subclass
     * passes 0.
     */
    public FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnAbout, TextView btnAgreement, TextView btnAudio, LinearLayout btnContact,
        AppCompatButton btnJoinVip, TextView btnPraise, TextView btnPrivacy,
        LinearLayout btnShare, TextView btnVideo,
        ConstraintLayout clUser,
        ConstraintLayout clVip,
        ShapeImageView ivHead, ImageView ivVip,
        LinearLayout llIcpInfo, LinearLayout llMenu, LinearLayout llPlaceholder, TextView tv1,
        TextView tv2, TextView tvIcpInfo, TextView tvName, TextView tvVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAbout = btnAbout;
        this.btnAgreement = btnAgreement;
        this.btnAudio = btnAudio;
        this.btnContact = btnContact;
        this.btnJoinVip = btnJoinVip;
        this.btnPraise = btnPraise;
        this.btnPrivacy = btnPrivacy;
        this.btnShare = btnShare;
        this.btnVideo = btnVideo;
        this.clUser = clUser;
        this.clVip = clVip;
        this.ivHead = ivHead;
        this.ivVip = ivVip;
        this.llIcpInfo = llIcpInfo;
        this.llMenu = llMenu;
        this.llPlaceholder = llPlaceholder;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvIcpInfo = tvIcpInfo;
        this.tvName = tvName;
        this.tvVip = tvVip;
    }
}
