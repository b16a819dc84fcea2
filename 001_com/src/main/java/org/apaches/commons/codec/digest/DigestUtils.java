package org.apaches.commons.codec.digest;

/**
 * 代码引用的包名是commons-codec的DigestUtils换了包名("apaches")：
 * 静态方法(md5、md5Hex...)全部由commons-codec的实现继承而来
 */
public class DigestUtils extends org.apache.commons.codec.digest.DigestUtils {
}
