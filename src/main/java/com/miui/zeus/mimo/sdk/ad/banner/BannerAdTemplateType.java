/*
 * Chooses a banner template for an ad from the template type string in its BaseAdInfo. Each
 * template supplies its layout id, text colour and shadow setting. typeOf asks each constant, in
 * declaration order, for its accepted type names and returns the first that contains the ad's
 * type. It falls back to TEMPLATE_1 when the type is null, empty or unmatched.
 */
package com.miui.zeus.mimo.sdk.ad.banner;

import android.graphics.Color;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.util.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public enum BannerAdTemplateType
{
    TEMPLATE_1
    {
        @Override
        public int getFiveElementsTextColor()
        {
            return Color.parseColor( "" );
        }

        @Override
        public int getLayoutId(boolean isPersonalized)
        {
            // The personalized flag picks between two layout names, which ResourceIds resolves to
            // an id.
            return ResourceIds.getLayoutId(isPersonalized ? "mimo_banner_template_1" : "mimo_banner_template_1_default");
        }

        @Override
        public List<String> getSupportTemplateTypes()
        {
            String[] types = {"bannerB"};

            ArrayList<String> result = new ArrayList<>();

            // Appends the digit 1 to each base name, so bannerB yields bannerB1; a new list is
            // built on every call.
            for( String str : types )
                result.add( str + 1 );

            return result;
        }

        @Override
        public boolean isFiveElementsHasShadowLayer()
        {
            return true;
        }
    },
    TEMPLATE_2
    {
        @Override
        public int getFiveElementsTextColor()
        {
            return Color.parseColor( "" );
        }

        @Override
        public int getLayoutId(boolean isPersonalized)
        {
            return ResourceIds.getLayoutId(isPersonalized ? "mimo_banner_template_2" : "mimo_banner_template_2_default");
        }

        @Override
        public List<String> getSupportTemplateTypes()
        {
            // These also get the digit 1 appended, giving bannerA1, bannerC1, bannerD1 and
            // bannerE1.
            String[] types = {"bannerA", "bannerC", "bannerD", "bannerE"};

            ArrayList<String> result = new ArrayList<>();

            for( String str : types )
                result.add( str + 1 );

            return result;
        }
    };

    public abstract int getFiveElementsTextColor();

    public abstract int getLayoutId(boolean personalized);

    public abstract List<String> getSupportTemplateTypes();

    /**
     * Only TEMPLATE_1 overrides this to return true.
     */
    public boolean isFiveElementsHasShadowLayer()
    {
        return false;
    }

    public static BannerAdTemplateType typeOf(BaseAdInfo adInfo)
    {
        // adInfo must be non-null; its template type is read once and compared against every
        // accepted name.
        String type1 = adInfo.getTemplateType();
        BannerAdTemplateType type = null;

        if (!TextUtils.isEmpty(type1))
        {
            BannerAdTemplateType[] bannerAdTemplateTypes = values();

            for( BannerAdTemplateType type0 : bannerAdTemplateTypes )
            {
                for( String str : type0.getSupportTemplateTypes() )
                {
                    if(TextUtils.equals(str, type1))
                        return type0;
                }
            }
        }

        if(type==null)
            type = TEMPLATE_1;

        return type;
    }
}
