/*
 * Two named environment values, production and sandbox.
 */
package com.elbebex.gameday.config;

public enum LanternDomain
{
    PRODUCTION,
    SANDBOX
}
