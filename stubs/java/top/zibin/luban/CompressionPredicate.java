// Stand-in for Luban (no registry serves it): decides whether a path is compressed (false: the file is returned as it is).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
