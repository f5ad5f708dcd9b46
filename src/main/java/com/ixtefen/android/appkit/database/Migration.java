package com.ixtefen.android.appkit.database;

public abstract class Migration
{
	private int fromVersion;
	private int toVersion;

	public Migration(int fromVersion, int toVersion)
	{
		this.fromVersion = fromVersion;
		this.toVersion = toVersion;
	}

	public abstract String getSql();

	/**
	 * The upgrade must start before to and end at or past to. So 3→4 applies to 3→5 and to 2→5,
	 * but not to 4→5.
	 */
	public boolean appliesTo(int fromVersion, int toVersion)
	{
		if(fromVersion < this.toVersion)
		{
			if(toVersion >= this.toVersion)
			{
				return true;
			}
		}
		return false;
	}
}
