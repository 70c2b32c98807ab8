/*
 * Keeps player-UUID and world exclusions as small XML files under plugins/ArkChests, parsing the
 * whole file with DOM on each call and writing it back in full after a change. Exists creates the
 * folder and, when missing, a file whose root element is named after the file, which is the root
 * name the readers look up. Each entry is an Exclusion element whose first child, a Player-UUID
 * element even for worlds, holds the value. Errors are printed with their stack trace and the
 * method returns.
 */
package net.seltaza.arkchests.objects;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLEditor
{
	
	/**
	 * Takes the bare name, e.g. Exclusions gives plugins/ArkChests/Exclusions.xml with an empty
	 * Exclusions root; an existing file is left untouched, and mkdir creates only the last folder
	 * level.
	 */
	public void Exists(String filename){
		File file = new File("plugins/ArkChests/"+filename+".xml");
		if(!file.exists()){
			File folder = new File("plugins/ArkChests/");
			if(!folder.exists()){
				folder.mkdir();
	    	}
			createXMLFile(filename,filename);
		}
	}
	
	/**
	 * Builds a document holding only the root element and serialises it with a default
	 * Transformer, overwriting the target file.
	 */
	private void createXMLFile(String filename, String Root){
	    try{
	       DocumentBuilderFactory Factory = DocumentBuilderFactory.newInstance();
	       DocumentBuilder Builder = Factory.newDocumentBuilder();
	       Document doc = Builder.newDocument();
	       Element root = doc.createElement(Root);
	       doc.appendChild(root);
	       TransformerFactory transformerFactory = TransformerFactory.newInstance();
	        Transformer transformer = transformerFactory.newTransformer();
	        DOMSource source = new DOMSource(doc);
	        StreamResult result =  new StreamResult(new File("plugins/ArkChests/"+filename+".xml"));
	        transformer.transform(source, result);
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	}
	
	/**
	 * Tells the issuer and writes nothing when the UUID is already listed, compared ignoring case;
	 * otherwise appends a new entry under the document's first child and rewrites the file, with
	 * no message on success.
	 */
	public void addExclusion(CommandSender issuer, String playerUUID){
		boolean exists = false;
		ArrayList<String> UUIDS = getAllExclusions();
		for(String UUID : UUIDS){
			if(UUID.equalsIgnoreCase(playerUUID)){
				exists=true;
			}
		}
		if(exists==false){
		try {
			DocumentBuilderFactory Factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder Builder = Factory.newDocumentBuilder();
			// A missing or malformed file makes parsing throw, so the error is printed and nothing
			// is written.
			Document doc = Builder.parse("plugins/ArkChests/Exclusions.xml");
			Node root = doc.getFirstChild();
			Element element = doc.createElement("Exclusion");
			Node UUID = doc.createElement("Player-UUID");
			UUID.appendChild(doc.createTextNode(playerUUID));
			element.appendChild(UUID);
			root.appendChild(element);
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
	        Transformer transformer = transformerFactory.newTransformer();
	        DOMSource source = new DOMSource(doc);
	        StreamResult result =  new StreamResult(new File("plugins/ArkChests/Exclusions.xml"));
	        transformer.transform(source, result);
		}catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		}catch (TransformerException tfe) {
			tfe.printStackTrace();
		}catch (IOException ioe) {
			ioe.printStackTrace();
		}catch (SAXException sae) {
			sae.printStackTrace();
		}
		}else{
			issuer.sendMessage("§e§l[ArkChests] §4Sorry but that player is already Excluded!.");
		}
	}
	
	/**
	 * Same flow as addExclusion for WorldExclusions.xml, but confirms success to the issuer; the
	 * name is stored as typed while the duplicate check ignores case, and the value element reuses
	 * the Player-UUID tag, which the readers never check since they take the first child.
	 */
	public void addExclusionWorld(CommandSender issuer, String WorldName){
		boolean exists = false;
		ArrayList<String> WorldExclusions = getAllWorldExclusions();
		for(String world : WorldExclusions){
			if(world.equalsIgnoreCase(WorldName.toLowerCase())){
				exists=true;
				break;
			}
		}
		if(exists==false){
		try {
			DocumentBuilderFactory Factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder Builder = Factory.newDocumentBuilder();
			Document doc = Builder.parse("plugins/ArkChests/WorldExclusions.xml");
			Node root = doc.getFirstChild();
			Element element = doc.createElement("Exclusion");
			Node World = doc.createElement("Player-UUID");
			World.appendChild(doc.createTextNode(WorldName));
			element.appendChild(World);
			root.appendChild(element);
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
	        Transformer transformer = transformerFactory.newTransformer();
	        DOMSource source = new DOMSource(doc);
	        StreamResult result =  new StreamResult(new File("plugins/ArkChests/WorldExclusions.xml"));
	        transformer.transform(source, result);
	        issuer.sendMessage("§e§l[ArkChests] §a"+WorldName+" has been added to the world exclusions");
		}catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		}catch (TransformerException tfe) {
			tfe.printStackTrace();
		}catch (IOException ioe) {
			ioe.printStackTrace();
		}catch (SAXException sae) {
			sae.printStackTrace();
		}			
		}else{
			issuer.sendMessage("§e§l[ArkChests] §4Sorry but that world is already Excluded!.");
		}
	}
	
	/**
	 * Collects the text of each Exclusion under every Exclusions element, reading the first child
	 * node's text, which is the value element in the unindented output this class writes. On any
	 * exception the entries gathered so far are returned, an empty list when the file cannot be
	 * parsed, so callers see no exclusions.
	 */
	public ArrayList<String> getAllExclusions(){
		ArrayList<String> Exclusions = new ArrayList<String>();
		try {
			DocumentBuilderFactory Factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder Builder = Factory.newDocumentBuilder();
			Document doc = Builder.parse("plugins/ArkChests/Exclusions.xml");
			NodeList List = doc.getElementsByTagName("Exclusions");
			for (int i = 0; i < List.getLength(); i++) {
				Node nNode = List.item(i);
				if (nNode.getNodeType() == Node.ELEMENT_NODE) {
					Element element = (Element) nNode;
					NodeList Exclusion = element.getElementsByTagName("Exclusion");
					for (int j = 0; j < Exclusion.getLength(); j++) {
						Node node = Exclusion.item(j);
						if (node.getNodeType() == Node.ELEMENT_NODE){
							Exclusions.add(node.getChildNodes().item(0).getTextContent());
						}
					}
				}
			}
			return Exclusions;
		}catch (Exception e){
			e.printStackTrace();
		}
		return Exclusions;
	}
	
	/**
	 * Mirror of getAllExclusions for world names under the WorldExclusions root.
	 */
	public ArrayList<String> getAllWorldExclusions(){
		ArrayList<String> WorldExclusions = new ArrayList<String>();
		try {
			DocumentBuilderFactory Factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder Builder = Factory.newDocumentBuilder();
			Document doc = Builder.parse("plugins/ArkChests/WorldExclusions.xml");
			NodeList List = doc.getElementsByTagName("WorldExclusions");
			for (int i = 0; i < List.getLength(); i++) {
				Node nNode = List.item(i);
				if (nNode.getNodeType() == Node.ELEMENT_NODE) {
					Element element = (Element) nNode;
					NodeList Exclusion = element.getElementsByTagName("Exclusion");
					for (int j = 0; j < Exclusion.getLength(); j++) {
						Node node = Exclusion.item(j);
						if (node.getNodeType() == Node.ELEMENT_NODE){
							WorldExclusions.add(node.getChildNodes().item(0).getTextContent());
						}
					}
				}
			}
			return WorldExclusions;
		}catch (Exception e){
			e.printStackTrace();
		}
		return WorldExclusions;		
	}

	/**
	 * A null player only gets a doesn't-exist message. Otherwise entries whose text equals the
	 * player's UUID, ignoring case, are removed from the parsed document, and the file is
	 * rewritten only when at least one matched; the confirmation is sent before the write.
	 */
	public void removeExclusionByPlayerName(CommandSender issuer, Player playerToRemove){
		if (playerToRemove != null){
			try{
				DocumentBuilderFactory Factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder Builder = Factory.newDocumentBuilder();
				Document doc = Builder.parse(new File("plugins/ArkChests/Exclusions.xml"));
				NodeList List = doc.getElementsByTagName("Exclusions");
				boolean failed = true;
				for (int i = 0; i < List.getLength(); i++) {
					Node nNode = List.item(i);
					if (nNode.getNodeType() == Node.ELEMENT_NODE) {
						Element element = (Element) nNode;
						NodeList Exclusion = element.getElementsByTagName("Exclusion");
						for (int j = 0; j < Exclusion.getLength(); j++) {
							Node node = Exclusion.item(j);
							if (node.getNodeType() == Node.ELEMENT_NODE){
								if(playerToRemove.getUniqueId().toString().equalsIgnoreCase(node.getChildNodes().item(0).getTextContent())){
								failed = false;
								// Removal changes only the parsed document; nothing reaches disk
								// until the transform below.
								element.removeChild(node);
								}
							}
						}
					}
				}
				if(failed == false){
					issuer.sendMessage("§e§l[ArkChests] §a"+playerToRemove.getDisplayName()+" has been removed from the exclusions");
					TransformerFactory transformerFactory = TransformerFactory.newInstance();
					Transformer transformer = transformerFactory.newTransformer();
					DOMSource source = new DOMSource(doc);
					StreamResult result =  new StreamResult(new File("plugins/ArkChests/Exclusions.xml"));
					transformer.transform(source, result);
				}else{
					issuer.sendMessage("§e§l[ArkChests] §4Sorry but that player isnt excluded.");
				}
			}catch (Exception e){
				e.printStackTrace();
			}	
		}else{
			issuer.sendMessage("§e§l[ArkChests] §4Sorry but that player dosen't exist!.");
		}
	}
	
	/**
	 * Same removal flow as removeExclusionByPlayerName for world names in WorldExclusions.xml,
	 * matched ignoring case, with the file rewritten only when an entry was removed.
	 */
	public void removeWorldExclusionByWorldName(CommandSender issuer, String world){
		try{
			DocumentBuilderFactory Factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder Builder = Factory.newDocumentBuilder();
			Document doc = Builder.parse(new File("plugins/ArkChests/WorldExclusions.xml"));
			NodeList List = doc.getElementsByTagName("WorldExclusions");
			boolean failed = true;
			for (int i = 0; i < List.getLength(); i++) {
				Node nNode = List.item(i);
				if (nNode.getNodeType() == Node.ELEMENT_NODE) {
					Element element = (Element) nNode;
					NodeList Exclusion = element.getElementsByTagName("Exclusion");
					for (int j = 0; j < Exclusion.getLength(); j++) {
						Node node = Exclusion.item(j);
						if (node.getNodeType() == Node.ELEMENT_NODE){
							if(world.equalsIgnoreCase(node.getChildNodes().item(0).getTextContent())){
							failed = false;
							element.removeChild(node);
							}
						}
					}
				}
			}
			if(failed == false){
				issuer.sendMessage("§e§l[ArkChests] §a"+world+" has been removed from the world exclusions");
				TransformerFactory transformerFactory = TransformerFactory.newInstance();
				Transformer transformer = transformerFactory.newTransformer();
				DOMSource source = new DOMSource(doc);
				StreamResult result =  new StreamResult(new File("plugins/ArkChests/WorldExclusions.xml"));
				transformer.transform(source, result);
			}else{
				issuer.sendMessage("§e§l[ArkChests] §4Sorry but that world isnt excluded.");
			}
		}catch (Exception e){
			e.printStackTrace();
		}	
	}
}
