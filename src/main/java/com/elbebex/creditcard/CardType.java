/*
 * Maps a card number to its card network and holds that network's logo and button images. Each
 * constant compiles its pattern once, and its image bytes load on first request and stay cached on
 * that constant, which all callers share.
 */
package com.elbebex.creditcard;

import com.elbebex.util.ResourceLoader;

import java.util.regex.Pattern;

public enum CardType
{

    VISA("^4[0-9]{12}(?:[0-9]{3})?$", "/logo/visa.png", "/logo/visa_btn.png"), 
    MASTERCARD("^5[1-5][0-9]{14}$", "/logo/mastercard.png", "/logo/mastercard_btn.png"), 
    AMERICAN_EXPRESS("^3[47][0-9]{13}$", "/logo/amex.png", "/logo/amex_btn.png"), 
    DINERS_CLUB("^3(?:0[0-5]|[68][0-9])[0-9]{11}$", "/logo/diners.png", "/logo/diners_btn.png"), 
    DISCOVER("^6(?:011|5[0-9]{2})[0-9]{12}$", "/logo/discover.png", "/logo/discover_btn.png");

    /**
     * The constants are tried in declaration order, and matches() needs the whole string to fit.
     * "4111111111111111" (a 4 plus 15 digits) returns VISA, while the same digits with spaces
     * match no constant and give null.
     */
    public static CardType detect(String s)
    {
        CardType acardtype[] = values();
        int j = acardtype.length;
        for(int i = 0; i < j; i++)
        {
            CardType cardtype = acardtype[i];
            if(cardtype.pattern.matcher(s).matches())
                return cardtype;
        }
        return null;
    }

    public byte[] getButton()
    {
        // A null result from ResourceLoader is not kept, so the load runs again on the next call;
        // getLogo works the same way.
        if(btBtn != null)
            return btBtn;
        btBtn = ResourceLoader.getByteArrayResource(CardType.class, sBtnResource);
        return btBtn;
    }

    public byte[] getLogo()
    {
        if(btLogo != null)
            return btLogo;
        btLogo = ResourceLoader.getByteArrayResource(CardType.class, sLogoResource);
        return btLogo;
    }

    private byte btBtn[];
    private byte btLogo[];
    private final Pattern pattern;
    private final String sBtnResource;
    private final String sLogoResource;

    private CardType(String sPattern, String sLogoResource, String sBtnResource)
    {
        this.sLogoResource = sLogoResource;
        this.sBtnResource = sBtnResource;
        pattern = Pattern.compile(sPattern);
    }
}
