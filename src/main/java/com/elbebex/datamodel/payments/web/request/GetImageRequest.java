/*
 * Names an image by its ImageType and an owner ID, both fixed at construction. The type comes
 * first in the constructor, the reverse of the owner-then-type order in GetMenusRequest.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.image.ImageType;

public class GetImageRequest
{
    private final ImageType m_type;
    private final String m_sOwnerId;

    public GetImageRequest(ImageType type, String sOwnerId)
    {
        m_type = type;
        m_sOwnerId = sOwnerId;
    }

    public ImageType getImageType()
    {
        return m_type;
    }

    public String getOwnerId()
    {
        return m_sOwnerId;
    }
}
