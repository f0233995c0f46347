/*
 * Converts custom presence states to and from a small XML document that has one element per
 * presence state, each holding Note elements with the messages. generateCustomPresenceOptionsValue
 * groups the states, escapes each message and writes the document with fixed indentation. parseXml
 * strips that same indentation, parses with DOCTYPE refused and returns one Property per Note,
 * keyed by the enclosing element name.
 */
package com.cisco.uc.core.provider.cup.soap.config;

import com.cisco.uc.core.common.presence.CustomPresenceStateCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;

import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

public class CustomPresenceStateMarshaller {
    
    protected static final Logger LOGGER = Logger.getLogger("CUPSoapProvider");
    
    /**
     * Shared by both directions: changing an indent changes the generated layout, and a width
     * parseXml does not strip leaves whitespace text nodes that are logged as errors.
     */
    private final String smallIndent = "    ";
    private final String largeIndent = "      ";
    
    public List<Property> parseXml(String fragment) {
        //strip newlines and indentation between tags
        fragment = fragment.replaceAll("\n", "");
        // Only runs of exactly six, four or two spaces between tags are removed. A three-space
        // indent, for example, survives as a text node and logs an error below, though the Notes
        // are still read.
        fragment = fragment.replaceAll(">" + largeIndent + "<", "><");
        fragment = fragment.replaceAll(">" + smallIndent + "<", "><");
        fragment = fragment.replaceAll(">  <", "><");

        List<Property> states = new LinkedList<>();

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // A fragment containing a DOCTYPE fails to parse, lands in the catch and yields an
            // empty list.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setExpandEntityReferences(false);
            Document d = factory.newDocumentBuilder().parse(new InputSource(new StringReader(fragment)));
            Element rootElement = d.getDocumentElement();
            NodeList nodes = rootElement.getChildNodes();

            // Expected shape is a root, then one element per state, then Note elements whose first
            // child is text. Each such Note becomes Property(stateTagName, text), in document
            // order.
            for (int i=0; i<nodes.getLength(); i++) {
                Node node = nodes.item(i);

                if (node instanceof Element) {
                    Element state = (Element) node;
                    String key = state.getNodeName();
                    NodeList notes = state.getChildNodes();

                    for (int j=0; j<notes.getLength(); j++) {
                        if (notes.item(j) instanceof Element) {
                            Element note = (Element) notes.item(j);

                            //get the text and add it in
                            if (note.getFirstChild() instanceof Text) {
                                Text text = (Text) note.getFirstChild();
                                String value = unescapeChars(text.getNodeValue());

                                Property currentProperty = new Property(key, value);
                                states.add(currentProperty);
                                LOGGER.debug("Custom Presence Option Retrieved: " + key + ", " + value);
                            }
                            else {
                                // An empty <Note/> has no first child, so it lands here and is
                                // skipped rather than added with an empty value.
                                LOGGER.error("Parsing error text. Fragment: " + fragment);
                            }
                        }
                        else {
                            LOGGER.error("Parsing error state: " + notes.item(j).getNodeName() + ". Fragment: " + fragment);
                        }
                    }
                }
                else {
                    LOGGER.error("Parsing error node: " + node.getNodeName() + ". Fragment: " + fragment);
                }
            }
        }
        catch (Throwable t) {
            LOGGER.error("There was an error parsing custom presence states: " + fragment, t);
        }

        return states;
    }
    
    /**
     * Null states throws NullPointerException in the first loop. One AVAILABLE state "In lab"
     * gives "<CustomAnnotationList>\n    <S>\n      <Note>In lab</Note>\n
     * </S>\n</CustomAnnotationList>", where S is the tag from convertCSFPresenceToString. An empty
     * list gives the two root tags only.
     */
    public String generateCustomPresenceOptionsValue(List<CustomPresenceStateCore> states) {
        String s = "";
        for (CustomPresenceStateCore state : states) {
            s += state + " ";
        }
        LOGGER.debug("Generating XML for: " + s);
        //starts out with an element
        String output = "<CustomAnnotationList>\n";

        List<CustomPresenceStateCore> availableList = new LinkedList<>();
        List<CustomPresenceStateCore> unavailableList = new LinkedList<>();
        List<CustomPresenceStateCore> busyList = new LinkedList<>();
        List<CustomPresenceStateCore> dndList = new LinkedList<>();

        //group the states by presence state
        for (CustomPresenceStateCore current : states) {
            if (current.getState() == PresenceStateCore.AVAILABLE) {
                availableList.add(current);
            }
            else if (current.getState() == PresenceStateCore.UNAVAILABLE) {
                unavailableList.add(current);
            }
            else if (current.getState() == PresenceStateCore.BUSY) {
                busyList.add(current);
            }
            else if (current.getState() == PresenceStateCore.DND) {
                dndList.add(current);
            }
        }

        //go through and add the list for each state
        output += createPresenceStateString(availableList);

        output += createPresenceStateString(unavailableList);

        // DND is written before busy, so the group order is available, unavailable, DND, busy;
        // within each group the input order is kept.
        output += createPresenceStateString(dndList);

        output += createPresenceStateString(busyList);

        output += "</CustomAnnotationList>";
        
        LOGGER.debug("Generated output: " + output);
        return output;
    }

    private String createPresenceStateString(List<CustomPresenceStateCore> states) {
        String output = "";

        if (states.isEmpty()) {
            return output;
        }

        // All states in one group share the same state, so the first one names the wrapping tag.
        String presState = CustomPresenceStateCore.convertCSFPresenceToString(states.get(0).getState());
        
        output += smallIndent + "<" + presState + ">\n";
        for (CustomPresenceStateCore current : states) {
            // A null message makes escapeChars throw NullPointerException.
            output += largeIndent + "<Note>" + escapeChars(current.getMessage()) + "</Note>\n";
        }
        output += smallIndent + "</" + presState + ">\n";
        
        return output;
    }

    private String escapeChars(String input) {
        // & is replaced first so the entities added by later steps are not escaped again: "<"
        // becomes "&lt;", not "&amp;lt;".
        input = input.replaceAll("&", "&amp;");
        input = input.replaceAll("\"", "&quot;");
        input = input.replaceAll("'", "&apos;");
        input = input.replaceAll("<", "&lt;");
        input = input.replaceAll(">", "&gt;");

        return input;
    }

    /**
     * Undoes escapeChars. Because &amp; is decoded last, "&amp;lt;" decodes to "&lt;", not "<".
     */
    private String unescapeChars(String input) {
        input = input.replaceAll("&quot;", "\"");
        input = input.replaceAll("&apos;", "'");
        input = input.replaceAll("&lt;", "<");
        input = input.replaceAll("&gt;", ">");
        //amp last to avoid conflict
        input = input.replaceAll("&amp;", "&");
        return input;
    }
}
