// Shim: androidx.appcompat.view.menu.MenuBuilder / MenuItemImpl (minified l.m_2 / l.o_2) as the public Menu / MenuItem.
package l

typealias m_2 = android.view.Menu
typealias o_2 = android.view.MenuItem
