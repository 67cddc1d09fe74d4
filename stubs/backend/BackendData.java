// Stand-in for the app's backend, which can't be had here: loads the seed data of the backend
// stand-in from its one JSON data file (stubs/backend-data.json) and draws its images.
package backend;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Experience;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.Payment;
import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;
import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.datamodel.payments.location.Row;
import com.elbebex.datamodel.payments.location.Seat;
import com.elbebex.datamodel.payments.location.Section;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.product.ProductSize;
import com.elbebex.datamodel.payments.restriction.Restriction;
import com.elbebex.datamodel.payments.sponsor.Sponsorship;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.datamodel.payments.survey.Survey;
import com.elbebex.datamodel.payments.tax.TaxRate;
import com.elbebex.datamodel.payments.team.League;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.datamodel.payments.ticket.EventTicketInfo;
import com.elbebex.datamodel.payments.weather.EventWeather;
import com.elbebex.datamodel.payments.weather.WeatherSnapshot;
import com.elbebex.datamodel.payments.weather.WeatherType;
import com.elbebex.util.grid.GridPoint;

import org.bson.Document;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

import javax.imageio.ImageIO;

@SuppressWarnings({"unchecked", "rawtypes"})
final class BackendData
{
	private static final long HOUR = 3600L * 1000L;

	private BackendData()
	{
	}

	static Backend load(Path file) throws IOException
	{
		Document root = Document.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
		Backend b = new Backend();
		Date now = new Date();
		for (Document d : docs(root, "leagues"))
		{
			League l = new League(d.getString("id"), d.getString("name"));
			l.setTeamNoun(d.getString("teamNoun"));
			l.setLogoChanged(now);
			l.setBackgroundChanged(now);
			b.leagues.put(l.getId(), l);
		}
		for (Document d : docs(root, "organizations"))
		{
			Organization o = new Organization();
			o.setId(d.getString("id"));
			o.setName(d.getString("name"));
			o.setUUID(d.getString("uuid"));
			EnumSet methods = EnumSet.noneOf(Payment.PaymentMethod.class);
			for (String m : strings(d, "paymentMethods"))
				methods.add(Payment.PaymentMethod.valueOf(m));
			o.setPaymentMethods(methods);
			b.orgs.put(o.getId(), o);
			for (String appId : strings(d, "appIds"))
				b.orgAppIds.put(appId, o.getId());
		}
		for (Document d : docs(root, "sites"))
		{
			SiteOfSale s = new SiteOfSale(d.getString("id"), d.getString("thirdPartyId"), d.getString("orgId"), d.getString("name"), point(d));
			s.setAddress(d.getString("address"));
			s.setCity(d.getString("city"));
			s.setState(d.getString("state"));
			s.setZipCode(d.getString("zipCode"));
			s.setGeofenceRadius(d.getInteger("geofenceRadius", 300));
			s.setTimeZoneId(d.getString("timeZoneId"));
			s.setStandardGratuity(d.getString("standardGratuity"));
			s.setPurchaseMessage(d.getString("purchaseMessage"));
			s.setRestrictionMessage(d.getString("restrictionMessage"));
			s.setRestrictionConfirmation(d.getString("restrictionConfirmation"));
			s.setShowCurrency(true);
			s.setBackgroundTextColor(0xFFFFFFFF);
			EnumSet experiences = EnumSet.noneOf(Experience.class);
			for (String e : strings(d, "experiences"))
				experiences.add(Experience.valueOf(e));
			s.setExperiences(experiences);
			s.setLogoChanged(now);
			s.setBannerChanged(now);
			s.setBackgroundChanged(now);
			s.setLocationsChanged(now);
			s.setProductsChanged(now);
			b.sites.put(s.getId(), s);
			b.venueSiteIds.add(s.getId());
		}
		for (Document d : docs(root, "teams"))
		{
			Team t = new Team();
			t.setId(d.getString("id"));
			t.setName(d.getString("name"));
			t.setCity(d.getString("city"));
			t.setAbbreviation(d.getString("abbreviation"));
			t.setLeague(b.leagues.get(d.getString("leagueId")));
			t.setOrgId(d.getString("orgId"));
			t.setHomeSiteId(d.getString("homeSiteId"));
			t.setPrimaryColor(colour(d.getString("primaryColor")));
			t.setSecondaryColor(colour(d.getString("secondaryColor")));
			t.setPrincipal(d.getBoolean("principal", false));
			t.setLogoChanged(now);
			t.setBannerChanged(now);
			b.teams.put(t.getId(), t);
		}
		for (Document d : docs(root, "events"))
		{
			Event e = new Event();
			e.setId(d.getString("id"));
			e.setName(d.getString("name"));
			e.setSiteId(d.getString("siteId"));
			e.setOrgId(b.sites.get(e.getSiteId()).getOrgId());
			e.setTeamIds(new ArrayList(strings(d, "teamIds")));
			long start = now.getTime() + (long) (number(d, "startHours") * HOUR);
			e.setEventStart(new Date(start));
			e.setEventEnd(new Date(start + 3 * HOUR));
			e.setActivityStart(new Date(start - 3 * HOUR));
			e.setActivityEnd(new Date(start + 4 * HOUR));
			e.setSalesStart(new Date(start - 3 * HOUR));
			e.setSalesEnd(new Date(start + 5 * HOUR / 2));
			b.events.put(e.getId(), e);
		}
		for (Document d : docs(root, "sections"))
		{
			String siteId = d.getString("siteId");
			Section section = new Section();
			section.setId(d.getString("id"));
			section.setSiteId(siteId);
			section.setName(d.getString("name"));
			section.setGridPoint(point(d));
			// Every location gets a beacon list, empty or not: the CUSTOM format of
			// getLocationsForSite cannot carry a null list.
			section.setBeacons(beacons(d));
			b.locations.put(section.getId(), section);
			for (String rowName : strings(d, "rows"))
			{
				Row row = new Row();
				row.setId(section.getId() + "-" + rowName);
				row.setSiteId(siteId);
				row.setParentId(section.getId());
				row.setName(rowName);
				row.setBeacons(new ArrayList<>());
				b.locations.put(row.getId(), row);
				for (int i = 1; i <= d.getInteger("seatsPerRow", 1); i++)
				{
					Seat seat = new Seat();
					seat.setId(row.getId() + "-" + i);
					seat.setSiteId(siteId);
					seat.setParentId(row.getId());
					seat.setName(String.valueOf(i));
					seat.setSection(section.getName());
					seat.setRow(rowName);
					seat.setBeacons(new ArrayList<>());
					b.locations.put(seat.getId(), seat);
				}
			}
		}
		for (Document d : docs(root, "pickupLocations"))
		{
			OrderFulfillmentLocation ofl = new OrderFulfillmentLocation(d.getString("id"), d.getString("siteId"), d.getString("name"), d.getString("pickupLocation"));
			ofl.setGridPoint(point(d));
			ofl.setBeacons(beacons(d));
			ofl.setMapChanged(now);
			b.locations.put(ofl.getId(), ofl);
			List<OrderFulfillmentDevice> devices = new ArrayList<>();
			for (Document dd : docs(d, "devices"))
			{
				OrderFulfillmentDevice ofd = new OrderFulfillmentDevice(dd.getString("name"), ofl.getSiteId(), ofl.getId(), EnumSet.noneOf(com.elbebex.datamodel.payments.OrderState.class));
				ofd.setId(dd.getString("id"));
				ofd.setBeacon(new Beacon(Beacon.buildBluetoothId(dd.getInteger("major"), dd.getInteger("minor"))));
				devices.add(ofd);
			}
			b.devicesByOfl.put(ofl.getId(), devices);
		}
		for (Document d : docs(root, "staff"))
		{
			Staff st = new Staff(d.getString("orgId"), d.getString("firstName"), d.getString("lastName"));
			st.setId(d.getString("id"));
			st.setBeacons(beacons(d));
			b.staff.add(st);
		}
		List<TaxRate> taxes = new ArrayList<>();
		for (Document d : docs(root, "taxRates"))
		{
			TaxRate r = new TaxRate(d.getString("name"), d.getString("percentage"), RoundingMode.valueOf(d.getString("roundingMode")));
			r.setId(d.getString("id"));
			r.setTaxOrgId(d.getString("orgId"));
			taxes.add(r);
		}
		for (Document d : docs(root, "products"))
		{
			Product p = new Product(d.getString("name"), d.getInteger("price", 0));
			p.setId(d.getString("id"));
			p.setOrganizationId(d.getString("orgId"));
			p.setCategory(d.getString("category"));
			p.setIndex(d.getInteger("index", 0));
			p.setIconChanged(now);
			List sizes = new ArrayList();
			for (Document sd : docs(d, "sizes"))
				sizes.add(new ProductSize(sd.getString("name"), sd.getInteger("price")));
			p.setSizes(sizes);
			List orgTaxes = new ArrayList();
			for (TaxRate r : taxes)
				if (r.getTaxOrgId().equals(p.getOrganizationId()))
					orgTaxes.add(r);
			p.setTaxes(orgTaxes);
			b.products.put(p.getId(), p);
		}
		for (Document d : docs(root, "menus"))
		{
			Backend.Menu m = new Backend.Menu();
			m.id = d.getString("id");
			m.siteId = d.getString("siteId");
			m.name = d.getString("name");
			m.locationIds.addAll(strings(d, "locationIds"));
			m.productIds.addAll(strings(d, "productIds"));
			b.menus.add(m);
		}
		for (Document d : docs(root, "restrictions"))
			b.restrictions.add(new Restriction(d.getString("orgId"), d.getString("category"), d.getInteger("quantityThreshold"),
					d.getBoolean("purchaseAllowed"), d.getBoolean("confirmationRequired"), d.getString("description")));
		for (Document d : docs(root, "surveys"))
			b.surveysBySite.put(d.getString("siteId"), new Survey(d.getString("id"), d.getInteger("maximumRating", 5), d.getString("prompt")));
		for (Document d : docs(root, "sponsors"))
		{
			Sponsorship s = new Sponsorship();
			s.setId(d.getString("id"));
			s.setEventId(d.getString("eventId"));
			s.setTeamId(d.getString("teamId"));
			s.setSiteId(d.getString("siteId"));
			s.setExperience(Experience.valueOf(d.getString("experience")));
			s.setPinChanged(now);
			b.sponsors.add(s);
		}
		for (Document d : docs(root, "ticketInfo"))
			b.ticketInfo.put(d.getString("eventId"), new EventTicketInfo(d.getString("eventId"), d.getString("thirdPartyId"), d.getString("partnerId"),
					d.getString("url"), d.getInteger("available"), d.getInteger("lowest"), d.getInteger("highest"), d.getInteger("average")));
		for (Document d : docs(root, "weather"))
		{
			Event e = b.events.get(d.getString("eventId"));
			EventWeather w = new EventWeather();
			w.setEventId(e.getId());
			w.setWeatherDescription(d.getString("description"));
			w.setUpdatedTime(now);
			List snapshots = new ArrayList();
			for (Document sd : docs(d, "snapshots"))
			{
				WeatherSnapshot s = new WeatherSnapshot();
				s.setSnapshotTime(new Date(e.getEventStart().getTime() + (long) (number(sd, "hoursFromStart") * HOUR)));
				s.setWeatherType(WeatherType.valueOf(sd.getString("type")));
				s.setTemperatureFahrenheit(number(sd, "fahrenheit"));
				s.setTemperatureCelsius(Math.round((number(sd, "fahrenheit") - 32) * 50 / 9) / 10.0);
				s.setPrecipitationProbability(sd.getInteger("precipitation", 0));
				s.setWeatherDescription(d.getString("description"));
				snapshots.add(s);
			}
			w.setSnapshots(snapshots);
			w.pickBestSnapshot();
			b.weather.put(e.getId(), w);
		}
		for (Document d : docs(root, "potentialSites"))
		{
			Backend.PotentialPlace p = new Backend.PotentialPlace();
			p.id = d.getString("id");
			p.name = d.getString("name");
			p.address = d.getString("address");
			p.city = d.getString("city");
			p.state = d.getString("state");
			p.zipCode = d.getString("zipCode");
			p.phone = d.getString("phone");
			p.website = d.getString("website");
			p.location = point(d);
			p.rating = (float) number(d, "rating");
			b.potentialPlaces.put(p.id, p);
		}
		return b;
	}

	private static List<Document> docs(Document d, String key)
	{
		List<Document> list = (List<Document>) d.get(key);
		return list == null ? Collections.emptyList() : list;
	}

	private static List<String> strings(Document d, String key)
	{
		List<String> list = (List<String>) d.get(key);
		return list == null ? Collections.emptyList() : list;
	}

	private static double number(Document d, String key)
	{
		Object o = d.get(key);
		return o == null ? 0 : ((Number) o).doubleValue();
	}

	private static GridPoint point(Document d)
	{
		return d.containsKey("lat") ? new GridPoint(number(d, "lat"), number(d, "lng")) : null;
	}

	private static List<Beacon> beacons(Document d)
	{
		List<Beacon> list = new ArrayList<>();
		for (Document bd : docs(d, "beacons"))
			list.add(new Beacon(Beacon.buildBluetoothId(bd.getInteger("major"), bd.getInteger("minor")), bd.getInteger("rssi", 0)));
		return list;
	}

	/** "#RRGGBB" as an opaque ARGB int. */
	private static int colour(String hex)
	{
		return hex == null ? 0xFF808080 : 0xFF000000 | Integer.parseInt(hex.substring(1), 16);
	}

	/** A small PNG of one colour with a darker band: wide for banners and backgrounds, square for the rest. */
	static byte[] png(ImageType type, int argb)
	{
		boolean wide = type.name().endsWith("BANNER") || type.name().endsWith("BACKGROUND") || type == ImageType.OFL_MAP;
		int w = wide ? 96 : 32, h = wide ? 32 : 32;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		Color c = new Color(argb | 0xFF000000);
		g.setColor(c);
		g.fillRect(0, 0, w, h);
		g.setColor(c.darker());
		g.fillRect(0, h * 2 / 3, w, h / 3);
		g.dispose();
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
