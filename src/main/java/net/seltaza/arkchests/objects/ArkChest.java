/*
 * Builds one loot chest. The constructor rolls a rarity from 1 to 6, and addArkChestItems fills a
 * 27-slot inventory with stacks from generateRandomItems. The rarity picks one item table and two
 * limits: how many stacks to roll and how large each stack can be. Higher rarities give fewer and
 * smaller stacks from their own table, and rarity 6 always yields a single item of count 1. Table
 * entries are strings of an id or id:data, which splitter turns into numbers for the ItemStack
 * constructors.
 */
package net.seltaza.arkchests.objects;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ArkChest {

	private int rarity;
	
	/**
	 * Exclusive upper bounds for nextInt with 0 rerolled, so maxWhite 16 allows 1 to 15 stacks and
	 * maxPink 2 always gives exactly 1.
	 */
	private int maxWhite = 16, maxGreen = 10, maxBlue = 8, maxPurple = 6, maxOrange = 4, maxPink = 2;
	private Inventory ArkChestInventory = Bukkit.createInventory(null, 27);
	public ArkChest(){
		setRarity(0);
		// Pick a rarity between 1 and 6
		do{
			// nextInt(7) yields 0 to 6; rerolling 0 leaves 1 to 6, each with a chance of one
			// sixth.
			setRarity(new Random().nextInt(7));
		}while(getRarity() == 0);
		
	}
	
		/**
		 * Rarity 1 table; every entry must be an integer or two integers joined by a colon so
		 * splitter can parse it, and the second part must fit in a byte.
		 */
		private String[] White = {
				"268",
				"271",
				"270",
				"290",
				"269",
				"3",
				"295",
				"361",
				"362",
				"435",
				"297",
				"260",
				"39",
				"40",
				"282",
				"392",
				"391",
				"50",
				"263:1",
				"17",
				"17:1",
				"17:2",
				"17:3",
				"5",
				"5:1",
				"5:2",
				"5:3",
				"5:4",
				"5:5",
				"53",
				"134",
				"135",
				"136",
				"163",
				"164",
				"126",
				"126:1",
				"126:2",
				"126:3",
				"126:4",
				"126:5",
				"58",
				"54",
				"85",
				"188",
				"189",
				"190",
				"191",
				"192",
				"281",
				"72",
				"355:8",
				"6",
				"6:1",
				"6:2",
				"6:3",
				"6:4",
				"6:5",
				"12"
		};
		
		private String[] Green = {
				"1",
				"272",
				"275",
				"274",
				"291",
				"273",
				"261",
				"262",
				"346",
				"329",
				"299",
				"300",
				"301",
				"298",
				"320",
				"350",
				"350:1",
				"364",
				"366",
				"412",
				"424",
				"415",
				"334",
				"35",
				"35:1",
				"35:2",
				"35:3",
				"35:4",
				"35:5",
				"35:6",
				"35:7",
				"35:8",
				"35:9",
				"35:10",
				"35:11",
				"35:12",
				"35:13",
				"35:14",
				"35:15",
				"263",
				"61",
				"4",
				"48",
				"98",
				"70",
				"13"
		};
		private String[] Blue = {
				"267",
				"258",
				"257",
				"292",
				"256",
				"307",
				"308",
				"309",
				"306",
				"417",
				"325",
				"148",
				"265",
				"66",
				"145",
				"338",
				"331",
				"356",
				"76",
				"404",
				"33"
		};
		
		private String[] Purple = {
				"283",
				"286",
				"284",
				"285",
				"294",
				"315",
				"316",
				"317",
				"314",
				"418",
				"266",
				"147",
				"27",
				"347",
				"345",
				"396",
				"322",
				"29"
		};
	
		private String[] Orange = {
				"276",
				"279",
				"278",
				"293",
				"277",
				"311",
				"312",
				"313",
				"310",
				"419",
				"264",
				"116",
				"351:4",
				"49",
				"327",
				"87",
				"112",
				"348",
				"155",
				"155:1",
				"155:2",
				"44:7",
				"406",
				"379",
				"380",
				"374"
		};
		
		private String[] Pink = {
				"443",
				"322:1",
				"384",
				"2256",
				"2257",
				"2258",
				"2259",
				"2260",
				"2261",
				"2262",
				"2263",
				"2264",
				"2265",
				"2266",
				"2267",
				"383:95",
				"383:98",
				"383:91",
				"383:90",
				"383:92",
				"383:93",
				"383:101",
				"383:55"
		};
		
	public int getRarity() {
		return rarity;
	}

	private void setRarity(int rarity) {
		this.rarity = rarity;
	}
	
	public Inventory getArkChestInventory(){
		return ArkChestInventory;
	}
	
		/**
		 * Each stack goes through Inventory.addItem, which merges into matching stacks before it
		 * uses empty slots; a second call adds a second random batch.
		 */
		public void addArkChestItems(){
			for(ItemStack item : generateRandomItems()){
				ArkChestInventory.addItem(item);
			}
			
		}
	
		/**
		 * Builds a fresh random list on every call; only the rarity stays fixed for the chest.
		 */
		public ArrayList<ItemStack> generateRandomItems(){
			ArrayList<ItemStack> itemStacks = new ArrayList<ItemStack>();
			
			int randomAmount = 0, amount = 0;
			String randomID = "";
			
			// A rarity outside 1 to 6 matches no case and returns an empty list, but the
			// constructor never produces one.
			switch(getRarity()){
				case 1:
				do{
					randomAmount = new Random().nextInt(maxWhite);
				}while(randomAmount == 0);
				// Example for rarity 1: a randomAmount of 3 makes three draws from White, each
				// with its own amount from 1 to 39, and the same entry can be drawn more than
				// once.
				for(int i = 0; i < randomAmount; i++){
					randomID = White[new Random().nextInt(White.length)];
					do{
						amount = new Random().nextInt(40);
					}while(amount == 0);
					// Two numbers build a stack with damage 0 and the second number as its data
					// byte; one number builds a plain stack.
					if(splitter(randomID).length == 2){
						itemStacks.add(new ItemStack(splitter(randomID)[0], amount, (short) 0, Byte.valueOf(splitter(randomID)[1] + "")));
					}else if(splitter(randomID).length == 1){
						itemStacks.add(new ItemStack(splitter(randomID)[0], amount));
						
					}
				}
				
				
				break;
				case 2:
				do{
					randomAmount = new Random().nextInt(maxGreen);
				}while(randomAmount == 0); 
				// Same steps for Green: 1 to 9 stacks, each holding 1 to 29 items.
				for(int i = 0; i < randomAmount; i++){
					randomID = Green[new Random().nextInt(Green.length)];
					do{
						amount = new Random().nextInt(30);
					}while(amount == 0);
					
					if(splitter(randomID).length == 2){
						itemStacks.add(new ItemStack(splitter(randomID)[0], amount, (short) 0, Byte.valueOf(splitter(randomID)[1] + "")));
					}else if(splitter(randomID).length == 1){
						itemStacks.add(new ItemStack(splitter(randomID)[0], amount));
						
					}
				}
				
				
				break;
				case 3:
				do{
					randomAmount = new Random().nextInt(maxBlue);
				}while(randomAmount == 0);
				// Blue: 1 to 7 stacks, each holding 1 to 19 items.
				for(int i = 0; i < randomAmount; i++){
					randomID = Blue[new Random().nextInt(Blue.length)];
					do{
						amount = new Random().nextInt(20);
					}while(amount == 0);
					
					if(splitter(randomID).length == 2){
						itemStacks.add(new ItemStack(splitter(randomID)[0], amount, (short) 0, Byte.valueOf(splitter(randomID)[1] + "")));
					}else if(splitter(randomID).length == 1){
						itemStacks.add(new ItemStack(splitter(randomID)[0], amount));
						
					}
				}
				
				
				break;
				case 4:
				do{
					randomAmount = new Random().nextInt(maxPurple);
				}while(randomAmount == 0);
				// Purple: 1 to 5 stacks, each holding 1 to 9 items.
				for(int i = 0; i < randomAmount; i++){
					randomID = Purple[new Random().nextInt(Purple.length)];
					do{
						amount = new Random().nextInt(10);
					}while(amount == 0);
					
					if(splitter(randomID).length == 2){
						itemStacks.add(new ItemStack(splitter(randomID)[0], amount, (short) 0, Byte.valueOf(splitter(randomID)[1] + "")));
					}else if(splitter(randomID).length == 1){
						itemStacks.add(new ItemStack(splitter(randomID)[0], amount));
						
					}
				}
				
				
				break;
				case 5:
				do{
					randomAmount = new Random().nextInt(maxOrange);
				}while(randomAmount == 0);
				// Orange: 1 to 3 stacks, each holding 1 to 4 items.
				for(int i = 0; i < randomAmount; i++){
					randomID = Orange[new Random().nextInt(Orange.length)];
					do{
						amount = new Random().nextInt(5);
					}while(amount == 0);
					
					if(splitter(randomID).length == 2){
						itemStacks.add(new ItemStack(splitter(randomID)[0], amount, (short) 0, Byte.valueOf(splitter(randomID)[1] + "")));
					}else if(splitter(randomID).length == 1){
						itemStacks.add(new ItemStack(splitter(randomID)[0], amount));
						
					}
				}
				
				
				break;
				case 6:
				do{
					randomAmount = new Random().nextInt(maxPink);
				}while(randomAmount == 0);
				// Pink skips the amount roll, so its single draw is always one item.
				for(int i = 0; i < randomAmount; i++){
					randomID = Pink[new Random().nextInt(Pink.length)];
					
					if(splitter(randomID).length == 2){
						itemStacks.add(new ItemStack(splitter(randomID)[0], 1, (short) 0, Byte.valueOf(splitter(randomID)[1] + "")));
					}else if(splitter(randomID).length == 1){
						itemStacks.add(new ItemStack(splitter(randomID)[0], 1));
						
					}
				}
				
				
			}
			
			return itemStacks;
		}
		
		// Splits "id:data" into {id, data}, or returns {id} when there is no data value
		private int[] splitter(String itemID){
			// Example: "263:1" becomes {263, 1} and "12" becomes {12}; a part that is not a number
			// makes Integer.parseInt throw NumberFormatException.
			if(itemID.contains(":")){
				String[] item = itemID.split(":");
				
				return new int[]{Integer.parseInt(item[0]), Integer.parseInt(item[1])};
			}else{
				return new int[]{Integer.parseInt(itemID)};
			}
			
		}
	
}
