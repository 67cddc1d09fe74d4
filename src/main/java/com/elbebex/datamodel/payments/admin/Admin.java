package com.elbebex.datamodel.payments.admin;

/**
 * An administrator account. Only referenced as a type (GetAdminReply); it has no members yet.
 */
public class Admin
{
	public Admin()
	{
	}
}
