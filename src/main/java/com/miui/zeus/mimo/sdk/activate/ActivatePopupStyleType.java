/*
 * Maps a style string to one of two constants, and each call to a constant's create builds a new
 * PopupController of its own kind. typeOf checks the constants in declaration order and returns
 * the first whose style equals the target. If none matches, it returns the last constant checked,
 * POPUP_B.
 */
package com.miui.zeus.mimo.sdk.activate;

import android.text.TextUtils;

import app.popup.PopupController;
import app.popup.i1II;
import app.popup.i1ii11iI_2;

public enum ActivatePopupStyleType
{
    POPUP_A("")
    {
        @Override
        public PopupController create()
        {
            return new i1II();
        }
    }
    ,POPUP_B("")
    {
        @Override
        public PopupController create()
        {
            return new i1ii11iI_2();
        }
    };
    public String mStyle;

    ActivatePopupStyleType(String style)
    {
        this.mStyle = style;
    }

    public static ActivatePopupStyleType typeOf(String target)
    {
        ActivatePopupStyleType type0 = null;

        ActivatePopupStyleType[] types = values();

        for( ActivatePopupStyleType popupStyleType : types )
        {
            if( TextUtils.equals( target, popupStyleType.getStyle() ) )
                return popupStyleType;

            type0 = popupStyleType;
        }

        return type0;
    }

    public abstract PopupController create();

    public String getStyle()
    {
        return mStyle;
    }
}
