/*
 * Finds DOM nodes by name through a recursive depth-first walk. A node matches on its full name or
 * on the part after ":" as returned by NullSafeUtils.after, so prefixed elements match their local
 * name.
 */
package com.elbebex.util.xml;

import com.elbebex.util.NullSafeUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class XmlParser
{
    /**
     * Returns "" when the attribute is absent.
     */
    public static String getAttribute(Node node, String strAttribute)
    {
        Node namedItem = node.getAttributes().getNamedItem(strAttribute);
        return namedItem == null ? "" : NullSafeUtils.makeNotNull(namedItem.getTextContent());
    }

    /**
     * Checks the node itself before its children and returns the first match in document order, or
     * null.
     */
    public static Node getChildByName(Node node, String strName)
    {
        if (node.getNodeName().equals(strName) || strName.equals(NullSafeUtils.after(node.getNodeName(), ":")))
            return node;
        for (int j = 0; j < node.getChildNodes().getLength(); j++)
        {
            Node nodeResult = getChildByName(node.getChildNodes().item(j), strName);
            if (nodeResult != null)
                return nodeResult;
        }
        return null;
    }

    public static List getChildrenByName(Node node, String strName)
    {
        List list = new ArrayList();
        getChildrenByName(node, strName, list);
        return list;
    }

    /**
     * Keeps descending below a matching node, so nested matches are collected too, in document
     * order.
     */
    private static void getChildrenByName(Node node, String strName, List list)
    {
        if (node.getNodeName().equals(strName))
            list.add(node);
        else
        {
            if (strName.equals(NullSafeUtils.after(node.getNodeName(), ":")))
                list.add(node);
        }
        for (int j = 0; j < node.getChildNodes().getLength(); j++)
        {
            getChildrenByName(node.getChildNodes().item(j), strName, list);
        }
    }
}
