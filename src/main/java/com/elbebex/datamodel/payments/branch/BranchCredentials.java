/*
 * Holds the key, secret, owning App and environment for Branch access as a plain mutable bean, and
 * picks the environment that matches the running deployment. BranchCredentialsBson builds it
 * through the no-argument constructor and then the setters.
 */
package com.elbebex.datamodel.payments.branch;

import com.elbebex.datamodel.App;
import com.elbebex.datamodel.Domain;

public class BranchCredentials
{
    private String m_sKey;
    private String m_sSecret;
    private App m_app;
    private BranchEnvironment m_environment;

    public BranchCredentials()
    {
    }

    public BranchCredentials( String sKey, String sSecret, App app, BranchEnvironment environment )
    {
        m_sKey = sKey;
        m_sSecret = sSecret;
        m_app = app;
        m_environment = environment;
    }

    public App getApp()
    {
        return m_app;
    }

    public BranchEnvironment getEnvironment()
    {
        return m_environment;
    }

    public String getKey()
    {
        return m_sKey;
    }

    public String getSecret()
    {
        return m_sSecret;
    }

    public void setApp( App app )
    {
        m_app = app;
    }

    public void setEnvironment( BranchEnvironment environment )
    {
        m_environment = environment;
    }

    public void setKey( String sKey )
    {
        m_sKey = sKey;
    }

    public void setSecret( String sSecret )
    {
        m_sSecret = sSecret;
    }

    /**
     * BranchCredentialsBson stores these constants by name, so renaming one changes what gets
     * written and read back.
     */
    public enum BranchEnvironment
    {
        LIVE,
        TEST
        ;

        /**
         * Maps the primary domain to an environment: PAYMENTS and SANDBOX both give LIVE, and
         * every other domain falls to the default branch and gives TEST. It asks
         * Domain.getPrimaryDomain again on each call rather than keeping a result.
         */
        public static BranchEnvironment getCurrent()
        {
            final BranchEnvironment environment;
            
            switch( Domain.getPrimaryDomain() )
            {
                case PAYMENTS:
                case SANDBOX:
                    environment = BranchEnvironment.LIVE; 
                    break;
                    
                default:
                    environment = BranchEnvironment.TEST; 
                    break;
            }
            
            return environment;
        }
    }
}
