/*
 * Returns image bytes together with their ImageType and an owner id, all fixed at construction.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.image.ImageType;

public class GetImageReply
{
    private final ImageType m_type;
    private final String    m_sOwnerId;
    /**
     * The array reference is kept as passed, so the builder and every reader of getData share the
     * same bytes.
     */
    private final byte[]    m_data;

    public GetImageReply(ImageType type, String sOwnerId, byte[] data)
    {
        m_type     = type;
        m_sOwnerId = sOwnerId;
        m_data     = data;
    }
    
    public byte[] getData()
    {
        return m_data;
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
