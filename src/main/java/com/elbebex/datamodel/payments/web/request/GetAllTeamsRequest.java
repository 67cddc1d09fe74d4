/*
 * Fieldless request type; only its class carries meaning.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetAllTeamsRequest
{
}
