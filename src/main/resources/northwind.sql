CREATE TABLE Orders (
	OrderID INT PRIMARY KEY,
	CustomerID CHAR(5),
	OrderDate DATE,
	ShipVia INT,
	Freight DECIMAL(10,2),
	ShipName VARCHAR(40),
	ShipCity VARCHAR(15),
	ShipCountry VARCHAR(15)
);
INSERT INTO Orders VALUES
(10248, 'VINET', '1996-07-04', 3, 32.38, 'Vins et alcools Chevalier', 'Reims', 'France'),
(10250, 'HANAR', '1996-07-08', 2, 65.83, 'Hanari Carnes', 'Rio de Janeiro', 'Brazil'),
(10251, 'VICTE', '1996-07-08', 1, 41.34, 'Victuailles en stock', 'Lyon', 'France'),
(10253, 'HANAR', '1996-07-10', 2, 58.17, 'Hanari Carnes', 'Rio de Janeiro', 'Brazil'),
(10254, 'CHOPS', '1996-07-11', 2, 22.98, 'Chop-suey Chinese', 'Bern', 'Switzerland'),
(10256, 'WELLI', '1996-07-15', 2, 13.97, 'Wellington Importadora', 'Resende', 'Brazil'),
(10258, 'ERNSH', '1996-07-17', 1, 140.51, 'Ernst Handel', 'Graz', 'Austria'),
(10262, 'RATTC', '1996-07-22', 3, 48.29, 'Rattlesnake Canyon Grocery', 'Albuquerque', 'USA');
