package com.elbebex.datamodel.payments.web.request;

/**
 * Has no fields, so every instance carries the same empty request.
 */
public class GetLeagueTeamsRequest
{
    // No anchor customer ID
}
