// Stand-in for the AndRouter library (not served by any registry): a resolved route that can be opened.
package cn.campusapp.router.route;

public interface IRoute {
    boolean open();
}
