package com.pririzo.NewUI.MainMenu.Entities;

/**
 * Menu Item Group
 */
public class MainMenuGroup
{
    private int _icon;
    private String _title;
    /**
     * A boxed Boolean; passing null to setIsCurrent leaves a null that fails when unboxed in an if
     * test.
     */
    private Boolean _isCurrent = false;
    private int _numberNotifications = 0;

    /**
     * Constructor
     */
    public MainMenuGroup()
    {

    }

    /**
     * The current flag starts false and is set later through setIsCurrent.
     */
    public MainMenuGroup(int icon, String title, int numberNotifications)
    {
        this._icon = icon;
        this._title = title;
        this._numberNotifications = numberNotifications;
    }

    /**
     * Provides access to Icon
     * @return
     */
    public int icon()
    {
        return _icon;
    }

    /**
     * Provides access to Icon
     * @param icon
     */
    public void setIcon(int icon)
    {
        this._icon = icon;
    }

    /**
     * Provides access to Title
     * @return
     */
    public String title()
    {
        return _title;
    }

    /**
     * Provides access to Title
     * @param title
     */
    public void setTitle(String title)
    {
        this._title = title;
    }

    /**
     * Provides access to Is Current
     * @return
     */
    public Boolean isCurrent()
    {
        return _isCurrent;
    }

    /**
     * Provides access to Is Current
     * @param isCurrent
     */
    public void setIsCurrent(Boolean isCurrent)
    {
        this._isCurrent = isCurrent;
    }

    /**
     * Number Notifications
     * @return
     */
    public int numberNotifications()
    {
        return _numberNotifications;
    }

    /**
     *
     * @param numberNotifications
     */
    public void setNumberNotifications(int numberNotifications)
    {
        this._numberNotifications = numberNotifications;
    }
}
