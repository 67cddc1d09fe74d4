package com.elbebex.datamodel.payments;

import com.elbebex.util.id.IIdentifiable;

import java.util.EnumSet;
import java.util.UUID;

public class Organization implements IIdentifiable
{
    private EnumSet m_paymentMethods;
    private String m_sId;
    private String m_sName;
    private String m_sUUID;


    /**
     * Merges a service id (int) with a base UUID.  The highest 16 bits of the base UUID are replaced with the service id.
     */
    public static UUID buildBluetoothUUID( int serviceId, UUID baseUUID )
    {
        // Only the low 16 bits of serviceId survive the shift. For example, serviceId 0x1234 with
        // base high bits 0xAAAABBBBCCCCDDDD gives 0x1234BBBBCCCCDDDD. A serviceId of 0x12345 keeps
        // only 0x2345.
        return new UUID(((long) serviceId << 48) & 0xFFFF000000000000L | baseUUID.getMostSignificantBits() & 0x0000FFFFFFFFFFFFL, baseUUID.getLeastSignificantBits());
    }

    /**
     * Returns the service id held in the highest 16 bits of the UUID when all other bits match the passed in base UUID,
     * otherwise 0.
     */
    public static int getBluetoothId( UUID uuid, UUID baseUUID )
    {
        // A null uuid returns 0, and baseUUID must be non-null. A result of 0 does not tell a
        // mismatch apart from service id 0.
        if ( uuid != null )
        {
            if ( uuid.getLeastSignificantBits() == baseUUID.getLeastSignificantBits()
                    && (uuid.getMostSignificantBits() & 0x0000FFFFFFFFFFFFL) == (baseUUID.getMostSignificantBits() & 0x0000FFFFFFFFFFFFL) )
            {
                // The mask removes the sign extension from the shift, so the result is always
                // between 0 and 65535. For example, top bits of 0xFFFF give 65535.
                return (int) (uuid.getMostSignificantBits() >> 48 & 0x0000FFFF);
            }
        }

        return 0x0000;
    }


    @Override
    public String getId()
    {
        return m_sId;
    }

    public String getName()
    {
        return m_sName;
    }

    /**
     * Returns the stored set itself, so changes made by callers affect this organization.
     */
    public EnumSet getPaymentMethods()
    {
        return m_paymentMethods;
    }

    public String getUUID()
    {
        return m_sUUID;
    }


    @Override
    public void setId( final String organizationId )
    {
        m_sId = organizationId;
    }

    public void setName( final String name )
    {
        m_sName = name;
    }

    public void setPaymentMethods( final EnumSet paymentMethods )
    {
        m_paymentMethods = paymentMethods;
    }

    public void setUUID( final String uuid )
    {
        m_sUUID = uuid;
    }
}
