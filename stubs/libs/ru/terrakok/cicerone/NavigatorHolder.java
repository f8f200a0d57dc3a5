// Stand-in for Cicerone 3.x's ru.terrakok.cicerone.NavigatorHolder (library not served here): the
// screen attaches its navigator while it is in front (onResume) and detaches it in onPause.
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
